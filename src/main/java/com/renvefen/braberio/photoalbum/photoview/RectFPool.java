/*
 * Pool of RectF objects: new ones come from createRectF, and reused ones pass through resetRect,
 * which empties them first.
 */
package com.renvefen.braberio.photoalbum.photoview;

import android.graphics.RectF;

/**RectF 的内存池*/
class RectFPool extends ObjectPool<RectF> {

    public RectFPool(int maxSize) {
        super(maxSize);
    }

    @Override
    protected RectF createItem() {
        return createRectF();
    }

    @Override
    protected RectF resetItem(RectF item) {
        return resetRect(item);
    }

    protected RectF createRectF() {
        return new RectF();
    }

    protected RectF resetRect(RectF item) {
        // setEmpty sets all four edges to 0, so a reused rect matches a new one.
        item.setEmpty();
        return item;
    }
}
