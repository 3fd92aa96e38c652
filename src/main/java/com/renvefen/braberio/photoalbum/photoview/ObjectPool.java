/*
 * Keeps up to maxSize spare objects in a FIFO queue. recycle adds an item while there is room.
 * obtain hands out the oldest pooled item after resetItem, or a new one from createItem when the
 * queue is empty.
 */
package com.renvefen.braberio.photoalbum.photoview;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 内存池的简单实现，内存池是用来缓存一些经常需要创建、销毁的对象
 */
abstract class ObjectPool<T> {
    /**pool 是一个队列实现的*/
    private Queue<T> pool;
    private int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
        pool = new LinkedList<>();
    }

    /**创建对象*/
    protected abstract T createItem();

    /**对对象初始化*/
    protected abstract T resetItem(T item);

    /**回收对象*/
    public void recycle(T item) {
        if (item == null) {
            return;
        }

        // Once the pool is full, recycled items are dropped and left to the garbage collector.
        if (pool.size() < maxSize) {
            pool.offer(item);
        }
    }

    /**获取对象*/
    public T obtain() {
        return pool.size() == 0 ? createItem() : resetItem(pool.poll());
    }
}
