package com.renvefen.braberio.ui.adpter;

import android.animation.ObjectAnimator;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Wraps a list's adapter so that each row, the first time it is shown, slides in from the bottom
 * of the list. The wrapped adapter keeps its data: its notifyDataSetChanged reaches the list.
 */
public class BottomInAnimationAdapter extends BaseAdapter {

    private final BaseAdapter adapter;
    private AbsListView listView;
    /**
     * The highest position that has slid in so far. Rows at or below it appear without sliding, so
     * scrolling back up does not replay the slide.
     */
    private int lastAnimatedPosition = -1;

    public BottomInAnimationAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /** The list the rows slide into; the slide starts at its bottom edge. */
    public void attachTo(AbsListView listView) {
        this.listView = listView;
    }

    public void attachListView(AbsListView listView) {
        attachTo(listView);
    }

    public void setListView(AbsListView listView) {
        attachTo(listView);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list's observers sit on the wrapped adapter, so changes must be announced through
        // the wrapped adapter's notifyDataSetChanged.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // Nothing slides until a list is attached.
        if (listView != null && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            // The slide starts one list height below the row's place and lasts 300 ms. A list of
            // height 0 makes the row appear in place.
            ObjectAnimator.ofFloat(view, "translationY", listView.getHeight(), 0).setDuration(300).start();
        }
        return view;
    }
}
