/*
 * Builds StateListDrawable backgrounds that swap images by view state (pressed, focused, checked,
 * selected), plus two bitmap helpers: a dimmed copy used as the pressed image and a scaled copy.
 * Each selector method adds its specific state first and the empty state last. A StateListDrawable
 * picks the first entry whose states match, and an empty set matches everything.
 */
package com.renvefen.braberio.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public class SelectorUtils {
	/**
	 * The BitmapDrawable constructor without Resources and setBackgroundDrawable are both
	 * deprecated, which is what this annotation silences.
	 */
	@SuppressWarnings("deprecation")
	public static void getSelector(ImageView iv, Bitmap nomal) {

		BitmapDrawable dNomal = new BitmapDrawable(nomal);
		Bitmap press = changeGray(nomal);
		BitmapDrawable dPress = new BitmapDrawable(press);
		StateListDrawable sld = new StateListDrawable();
		// 将处理后的图片赋给StateListDrawable
		sld.addState(new int[] { android.R.attr.state_pressed }, dPress);
		sld.addState(new int[] { android.R.attr.state_focused }, dNomal);
		// The empty state set must stay last; if it were added earlier it would match every state
		// and the pressed image would never show.
		sld.addState(new int[] {}, dNomal);
		iv.setBackgroundDrawable(sld);
	}

	// 以半透明画笔绘制到新位图上，得到按下状态用的变暗图片
	public static Bitmap changeGray(Bitmap bmpOriginal) {
		int width, height;
		height = bmpOriginal.getHeight();
		width = bmpOriginal.getWidth();
		// 创建相同大小的位图实例
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bm);
		Paint p = new Paint();
		p.setAlpha(150);
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 1 leaves colours unchanged, so the darkening comes only from the alpha
		// set above.
		cm.setSaturation(1);
		ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
		p.setColorFilter(grayColorFilter);
		c.drawBitmap(bmpOriginal, 0, 0, p);
		return bm;
	}

	/**
	 * radiobutton 选中/未选中背景
	 * 
	 * @param disableDrawable 未选中时的图片
	 * @param ableDrawable 选中时的图片
	 */
	public static StateListDrawable getRadioButtonSelector(
			Drawable disableDrawable, Drawable ableDrawable) {
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_checked },
				ableDrawable);
		sld.addState(new int[] {}, disableDrawable);
		return sld;
	}

	public static StateListDrawable getSelectedSelector(
			Drawable disableDrawable, Drawable ableDrawable) {
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_selected },
				ableDrawable);
		sld.addState(new int[] {}, disableDrawable);
		return sld;
	}

	public static StateListDrawable getClickSelector(Drawable disableDrawable,
			Drawable ableDrawable) {
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_pressed }, ableDrawable);
		sld.addState(new int[] {}, disableDrawable);
		return sld;

	}

	public static StateListDrawable getTabBg(
			BitmapDrawable disableDrawable, BitmapDrawable ableDrawable,
			int[] position) {
		StateListDrawable sld = new StateListDrawable();
		// Selected shows the able image, while focused and every other state show the disabled
		// one.
		sld.addState(new int[] { android.R.attr.state_selected }, ableDrawable);
		sld.addState(new int[] { android.R.attr.state_focused }, disableDrawable);
		sld.addState(new int[] {}, disableDrawable);
		return sld;
	}

	// 缩放
	public static BitmapDrawable resize(BitmapDrawable image,
			float width, float height) {
		Bitmap BitmapOrg = image.getBitmap();
		int w = BitmapOrg.getWidth();
		int h = BitmapOrg.getHeight();
		Matrix matrix = new Matrix();
		// Each scale factor is the target size over the current size; a 200x100 bitmap resized to
		// 50x50 gives 0.25 and 0.5.
		float scaleWidth = width / w;
		float scaleHeight = height / h;
		matrix.postScale(scaleWidth, scaleHeight);
		// Passing true turns on filtering while the bitmap is scaled.
		Bitmap resizedBitmap = Bitmap.createBitmap(BitmapOrg, 0, 0, w, h,
				matrix, true);
		BitmapDrawable d = new BitmapDrawable(resizedBitmap);
		return d;
	}

}
