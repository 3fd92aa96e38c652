/*
 * ImageView that clips its drawing to a rounded rectangle, left or right rounded corners, or a
 * circle before the image draws. Flags come from XML attributes in the two-argument constructor or
 * from setters. init fixes the corner radius and turns on a software layer so clipPath works.
 * onDraw applies each enabled clip in turn, and the clips intersect. setFrame can rescale the
 * image to the view width, anchored at the top-left.
 */
package com.renvefen.im.chat.widgit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renvefen.im.R;

/**
 * 圆形和圆角的头像
 */
@SuppressLint("DrawAllocation")
public class ImageViewEx extends ImageView
{
	private Context context;
	private long animDuration = 400L;
	/**
	 * Flags can be combined; each enabled one adds another clip in onDraw, and setters take effect
	 * at the next draw.
	 */
	private boolean scaleTop, leftRound, rightRound, round, circle;
	/**
	 * Replaced in init by the dp_5 dimension in pixels, so the 15 only holds until construction
	 * finishes.
	 */
	private float roundRadius = 15;
	private Paint strokePaint = new Paint();
	
	public ImageViewEx(Context context)
	{
		super(context);
		init(context);
	}

	public ImageViewEx(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageViewEx);
		round = ta.getBoolean(R.styleable.ImageViewEx_isRound, false);
		leftRound = ta.getBoolean(R.styleable.ImageViewEx_isLeftRound, false);
		rightRound = ta.getBoolean(R.styleable.ImageViewEx_isRightRound, false);
		circle = ta.getBoolean(R.styleable.ImageViewEx_isCircle, false);
		ta.recycle();
		
		// Only this constructor forces onDraw to run and reads the XML flags; the others start
		// with every flag false.
		setWillNotDraw(false);						//确保onDraw被调用
		init(context);
	}

	public ImageViewEx(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi")
	private void init(Context context)
	{
		this.context = context;
		// The radius is in pixels; with a dp_5 of 10 px, corners use a 10 px radius.
		roundRadius = getResources().getDimensionPixelSize(R.dimen.dp_5);
		
		// Canvas.clipPath is not supported on hardware-accelerated canvases in older Android
		// releases, so drawing goes through a software layer.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Style.STROKE);						//空心模式
		strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_5));//获取自定义值，单位为像素
    }

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (round)
		{
			//设置path的rect
			Path path = new Path();
			int width = this.getWidth();
			int height = this.getHeight();
			// Insets the clip by 1 px on every side, so a 100x80 view clips to the rectangle from
			// (1,1) to (99,79).
			RectF rect = new RectF(1, 1, width - 1, height - 1);
			path.addRoundRect(rect, roundRadius,roundRadius, Path.Direction.CW);
			//画布裁剪，类似于图层的裁剪
			try
	        {
				canvas.clipPath(path);
	        }
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        }
		}
		
		if (leftRound)
		{
			//左边两个圆角
			Path path = new Path();
			int width = this.getWidth();
			int height = this.getHeight();
			// Radii go in x,y pairs for the top-left, top-right, bottom-right and bottom-left
			// corners, so only the two left corners are rounded.
			float[] semicircle = { roundRadius, roundRadius, 0, 0, 0, 0, roundRadius, roundRadius };
			RectF rect = new RectF(0, 0, width, height);
			path.addRoundRect(rect, semicircle, Path.Direction.CW);

			try
			{
				canvas.clipPath(path);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (rightRound)
		{
			//右边两个圆角
			Path path = new Path();
			int width = this.getWidth();
			int height = this.getHeight();
			// Same pair order as above: here only the top-right and bottom-right corners get the
			// radius.
			float[] semicircle = { 0, 0, roundRadius, roundRadius, roundRadius, roundRadius, 0, 0 };
			RectF rect = new RectF(0, 0, width, height);
			path.addRoundRect(rect, semicircle, Path.Direction.CW);
			//去锯齿
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

			try
			{
				canvas.clipPath(path);						//裁减图片
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if(circle)
		{
			Path path = new Path();
			float height = this.getMeasuredHeight();
			float width = this.getMeasuredWidth();
			// For a 100x80 view with a dp_1 of 2 px, the radius is min(50,40)-2 = 38, centred at
			// (50,40).
			float circleSize = Math.min(width / 2, height / 2) - getResources().getDimensionPixelSize(R.dimen.dp_1);
			path.addCircle(width / 2, height / 2, circleSize, Path.Direction.CW);
			// Unlike the other clips, this one is not wrapped in a try block, so an exception from
			// clipPath here propagates.
			canvas.clipPath(path);						//裁减图片
		}
		
		// The image draws last, so it is confined to the intersection of every clip set above.
		super.onDraw(canvas);
	}

	/**
	 * 圆形显示
	 */
	public void setCircle(boolean circle)
	{
		this.circle = circle;
	}

	/**
	 * 缩放到上部
	 */
	public void setScaleTop(boolean scaleTop)
	{
		this.scaleTop = scaleTop;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b)
	{
		// Scales to fit the new width from the top-left origin, so any extra height is cut at the
		// bottom; a 300 px view with a 150 px-wide drawable gives a scale of 2.
		if (scaleTop && getDrawable() != null)
		{
			Matrix m = getImageMatrix();
			float scale = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
			m.setScale(scale, scale, 0, 0);
			setImageMatrix(m);
		}
		
		return super.setFrame(l, t, r, b);
	}

	public void setImageBitmapAnim(Bitmap bm)
	{
		super.setImageBitmap(bm);
	}

	public void setLeftRound(boolean leftRound)
	{
		this.leftRound = leftRound;
	}

	public void setRightRound(boolean rightRound)
	{
		this.rightRound = rightRound;
	}

	public void setRound(boolean round)
	{
		this.round = round;
	}

}
