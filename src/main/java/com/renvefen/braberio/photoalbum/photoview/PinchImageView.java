/*
 * The fit of the image into the view is recomputed on each drawable or size change and then
 * composed with currentMatrix. currentMatrix therefore holds only the zoom on top of the fitted
 * image, in view coordinates. Touches go to a GestureDetector: a confirmed single tap becomes a
 * click, and a double tap animates currentMatrix between identity and a 2x scale.
 */
package com.renvefen.braberio.photoalbum.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可缩放的图片控件: the image is fitted into the view and centred, then drawn through
 * currentMatrix; a double tap zooms it to twice its size around the tap and back, animated by
 * MatrixAnimator.
 */
public class PinchImageView extends ImageView {

    /** 当前的变换矩阵, written by MatrixAnimator on every frame. */
    Matrix currentMatrix = new Matrix();
    private final GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the down event, so the view keeps getting the rest of the
                // gesture and taps can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Matrix end = new Matrix();
                // Any non-identity matrix, zoomed or mid-animation, animates back to identity.
                // Only from identity does it zoom in: a tap at (100, 50) keeps that point fixed
                // while the image doubles.
                if (currentMatrix.isIdentity()) {
                    end.postScale(2, 2, e.getX(), e.getY());
                }
                new MatrixAnimator(PinchImageView.this, currentMatrix, end).start();
                return true;
            }
        });
    }

    /** Applies currentMatrix to the image fitted into the view. */
    void dispatchMatrixChanged() {
        Matrix matrix = new Matrix();
        Drawable image = getDrawable();
        if (image != null && image.getIntrinsicWidth() > 0 && image.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.postConcat(currentMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // currentMatrix is still null if the ImageView constructor sets a drawable, since field
        // initialisers run after super returns.
        if (currentMatrix != null) {
            dispatchMatrixChanged();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        dispatchMatrixChanged();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
