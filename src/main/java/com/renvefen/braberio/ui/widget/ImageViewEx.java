/*
 * Extends ImageView to clip its drawing to rounded corners, to left- or right-only rounded
 * corners, or to a centered circle, to scale the image to full width from the top, and to swap
 * bitmaps with a fade. Flags come from XML attributes or from setters and are read on each draw,
 * where each enabled shape narrows the canvas clip before the base class paints the drawable. The
 * fade reuses two lazily built alpha animations and starts the fade-in when the fade-out ends.
 */
package com.renvefen.braberio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ResourceAttrs;

@SuppressLint("DrawAllocation")
public class ImageViewEx extends ImageView {
	private Context mContext;
	/**
	 * Fade length in milliseconds, copied into each animation when it is first created.
	 */
	private long duration = 400;
	private AlphaAnimation alphaIn;
	private AlphaAnimation alphaOut;

	private boolean isRound;
	/**
	 * Corner radius in pixels; init replaces the 15 default with the dp_5 dimension, so every
	 * constructor ends with that value.
	 */
	private float radius = 15f;
	private boolean isLeftRound;
	private boolean isRightRound;
	private boolean isCircle;
	private Paint mSidePaint = new Paint();
	private boolean scaleTop;

	public ImageViewEx(Context context) {
		super(context);
		init(context);
	}

	public ImageViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The flags are read by position in the styleable array, and the array is recycled right
		// after.
		TypedArray ta = context.obtainStyledAttributes(attrs, ResourceAttrs.StyleableAttrs.ImageViewEx_styleable);
		isRound = ta.getBoolean(0, false);
		isLeftRound = ta.getBoolean(2, false);
		isRightRound = ta.getBoolean(3, false);
		isCircle = ta.getBoolean(4, false);
		ta.recycle();
		// Clearing this flag makes sure onDraw runs, so the clipping below takes effect.
		setWillNotDraw(false);
		init(context);
	}

	public ImageViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@SuppressLint("NewApi") 
	private void init(Context context) {
		mContext = context;
		radius = getResources().getDimensionPixelSize(R.dimen.dp_5);
		if (Build.VERSION.SDK_INT >= 11) {
			// software layer so that clipPath works
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		mSidePaint.setAntiAlias(true);
		mSidePaint.setColor(Color.WHITE);
		mSidePaint.setStyle(Paint.Style.STROKE);
		mSidePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_5));
	}

	public void setRound(boolean isRound) {
		this.isRound = isRound;
	}
	
	public void setCircle(boolean isCircle) {
		this.isCircle = isCircle;
	}

	public void setScaleTop(boolean scaleTop) {
		this.scaleTop = scaleTop;
	}

	@Override 
	protected void onDraw(Canvas canvas) {
		// Each clipPath call intersects with the current clip, so enabling several flags keeps
		// only the area inside all chosen shapes.
		if (isRound) {
			Path path = new Path();
			int w = this.getWidth(); 
			int h = this.getHeight();
			//向path中添加圆角
			RectF r = new RectF(1,1, w-1, h-1);
			// The rectangle is inset by 1px on every side, so a 100x60 view clips to x 1..99 and y
			// 1..59.
			path.addRoundRect(r, radius , radius, Path.Direction.CW);
			try {
				canvas.clipPath(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isLeftRound) {
			Path path = new Path();
			int w = this.getWidth();
			int h = this.getHeight();
			//向path中添加圆角
			float[] rids = new float[]{radius,radius, 0,0, 0,0, radius, radius};
			// The radii array holds x,y pairs per corner clockwise from top-left, so only top-left
			// and bottom-left are rounded here; the right-round case below rounds top-right and
			// bottom-right.
			RectF r = new RectF(0,0,w,h);
			path.addRoundRect(r, rids, Path.Direction.CW);
			try {
				canvas.clipPath(path);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (isRightRound) {
			Path path = new Path();
			int w = this.getWidth();
			int h = this.getHeight();
			//向path中添加圆角
			float[] rids = new float[]{0,0, 
					radius, radius, 
					radius, radius, 0,0};
			RectF r = new RectF(0,0,w,h);
			path.addRoundRect(r, rids, Path.Direction.CW);
			// The filter adds antialiasing and bitmap filtering to all later drawing on this
			// canvas, not only to this clip.
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			try {
				canvas.clipPath(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isCircle) {
			Path path = new Path();
			// The radius is half the shorter measured side less 1dp, so a 200x120 view gets a
			// circle at (100, 60) of radius 60 minus 1dp.
			float height = this.getMeasuredHeight();
			float width = this.getMeasuredWidth();
			// clip to a centered circle, inset by 1dp
			path.addCircle(width/2, height/2, Math.min(width/2, height/2) - getResources().getDimensionPixelSize(R.dimen.dp_1), Path.Direction.CW);
			canvas.clipPath(path);
		}
		// This call comes last so the drawable is painted inside whatever clip the flags built.
		super.onDraw(canvas);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (scaleTop && getDrawable() != null) {
			// scale to the view width, anchored at the top-left corner
			Matrix matrix = getImageMatrix();
			// For a 1080px-wide view and a 540px-wide drawable, the scale is 2. The matrix is set
			// before super.setFrame, so the width is taken from the new frame bounds.
			final float scale = (float) (r - l) / (float) getDrawable().getIntrinsicWidth();
			// setScale replaces any earlier scale in the matrix, so repeated layouts don't
			// compound it.
			matrix.setScale(scale, scale, 0, 0);
			setImageMatrix(matrix);
		}
		return super.setFrame(l, t, r, b);
	}

	public boolean isRound() {
		return isRound;
	}

	public void setLeftRound(boolean b) {
		this.isLeftRound = b;
	}

	public void setRightRound(boolean b) {
		this.isRightRound = b;
	}

	/**
	 * The animation is built once and reused; fillAfter holds the view at zero alpha after the
	 * fade-out until the fade-in starts.
	 */
	private AlphaAnimation getAlphaOut() {
		if (alphaOut == null) {
			alphaOut = new AlphaAnimation(1, 0);
			alphaOut.setFillAfter(true);
			alphaOut.setDuration(duration);
		}
		return alphaOut;
	}

	/**
	 * Mirrors getAlphaOut, ending at full opacity and holding it.
	 */
	private AlphaAnimation getAlphaIn() {
		if (alphaIn == null) {
			alphaIn = new AlphaAnimation(0, 1);
			alphaIn.setFillAfter(true);
			alphaIn.setDuration(duration);
		}
		return alphaIn;
	}

	public void setImageBitmapAnim(final Bitmap bm) {
		// The shared fade-out gets a new listener on every call, replacing the previous one, so if
		// calls overlap only the latest bitmap is set when it ends.
		getAlphaOut().setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The drawable is swapped while the view is fully transparent, then the fade-in
				// reveals it.
				setImageDrawable(new BitmapDrawable(mContext.getResources(), bm));
				ImageViewEx.this.startAnimation(getAlphaIn());
			}
		});
		startAnimation(getAlphaOut());
	}
}
