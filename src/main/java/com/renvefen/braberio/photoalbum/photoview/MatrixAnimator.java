/*
 * Animates a PinchImageView between two matrices. A factor runs from 0 to 1, and each frame blends
 * the nine start and end values linearly and writes them into the view's currentMatrix, then
 * dispatches the change and invalidates the view.
 */
package com.renvefen.braberio.photoalbum.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * 矩阵过渡的动画类
 */
class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    final PinchImageView pinchImageView;
    private float[] startValues = new float[9];
    private float[] endValues = new float[9];
    /**下一次的矩阵值*/
    private float[] currentValues = new float[9];

    public MatrixAnimator(PinchImageView view, Matrix startMatrix, Matrix endMatrix) {
        this(view, startMatrix, endMatrix, 200);
    }

    public MatrixAnimator(PinchImageView view, Matrix startMatrix, Matrix endMatrix, long duration) {
        this.pinchImageView = view;
        setFloatValues(0,1);
        setDuration(duration);
        addUpdateListener(this);
        // The values are copied here, so later edits to the passed matrices do not change a
        // running animation.
        startMatrix.getValues(startValues);
        endMatrix.getValues(endValues);
    }

    @Override public void onAnimationUpdate(ValueAnimator animation) {
        float factor = (Float) animation.getAnimatedValue();
        for (int i = 0; i < 9; i++) {
            // Each entry is blended linearly: for a start scale of 1, an end scale of 2 and a
            // factor of 0.5, the entry becomes 1 + (2 - 1) * 0.5 = 1.5.
            currentValues[i] = startValues[i] + (endValues[i] - startValues[i]) * factor;
        }
        pinchImageView.currentMatrix.setValues(currentValues);
        pinchImageView.dispatchMatrixChanged();
        pinchImageView.invalidate();
    }
}
