package com.renvefen.braberio.photoalbum.photoview;

/**
 * 图片矩阵改变时的回调接口
 */
public interface OnImageMatrixChangedListener {
    /**给调用者实现*/
    public void onImageMatrixChanged(PinchImageView view);
}
