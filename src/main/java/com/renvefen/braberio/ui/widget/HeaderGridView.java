/*
 * Adds full-width header rows above a GridView's items by wrapping the caller's adapter.
 * setAdapter keeps the caller's adapter and, whenever headers exist, hands the grid a
 * HeaderAdapter instead. addHeaderView re-runs setAdapter so the wrapper is rebuilt with the new
 * header. The wrapper reserves headers × columns positions before the items: the first cell of
 * each header row holds the header inside a FullWidthLayout, the other cells are empty fillers,
 * and every item position is shifted by that count.
 */
package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views above its items: each header takes a whole row, so the items'
 * positions start after numColumns cells per header.
 */
public class HeaderGridView extends GridView {
    /**
     * Kept in the order added; header i owns row i.
     */
    private final List<View> headers = new ArrayList<View>();
    private int columns;
    /**
     * The caller's unwrapped adapter, kept so addHeaderView can wrap it again.
     */
    private ListAdapter adapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (adapter != null) {
            // Rebuilding the wrapper is what makes a new header appear. Headers added before any
            // adapter are picked up when setAdapter is called.
            setAdapter(adapter);
        }
    }

    public int getHeaderViewsCount() {
        return headers.size();
    }

    @Override
    public void setNumColumns(int numColumns) {
        columns = numColumns;
        super.setNumColumns(numColumns);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // With no headers, the caller's adapter is passed through unchanged.
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    /** A cell that measures its header at the grid's full width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid gives a cell one column's width; measuring EXACTLY at the grid's measured
            // width, minus this cell's own padding, lets the header span all columns.
            int width = HeaderGridView.this.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter items;
        private final List<FrameLayout> cells = new ArrayList<FrameLayout>();

        HeaderAdapter(ListAdapter items) {
            this.items = items;
            for (View header : headers) {
                // A view can have only one parent, so when the wrapper is rebuilt the header is
                // first taken out of the previous wrapper's cell.
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                FrameLayout cell = new FullWidthLayout(getContext());
                cell.addView(header);
                cells.add(cell);
            }
        }

        private int headerCells() {
            // For example, 2 headers and 3 columns reserve 6 positions, so item 0 sits at position
            // 6.
            return headers.size() * columns;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are also registered on the wrapped adapter, so its data-change notices
            // reach the grid.
            super.registerDataSetObserver(observer);
            if (items != null) {
                items.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (items != null) {
                items.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public int getCount() {
            return headerCells() + (items == null ? 0 : items.getCount());
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : items.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : items.getItemId(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // Header and filler cells report IGNORE_ITEM_VIEW_TYPE, so the grid never recycles
            // them or passes them as convertView to the wrapped adapter.
            return (items == null ? 1 : items.getViewTypeCount()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCells() ? IGNORE_ITEM_VIEW_TYPE : items.getItemViewType(position - headerCells());
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells are never enabled, so they cannot be clicked or selected.
            return position >= headerCells() && items.isEnabled(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // For example, with 3 columns, position 3 gives the header cell of row 1, and
                // positions 4 and 5 give fillers.
                if (position % columns == 0) {
                    return cells.get(position / columns);
                }
                View filler = new View(getContext());
                // The filler copies the header cell's measured height, which is 0 until that cell
                // has been measured.
                filler.setMinimumHeight(cells.get(position / columns).getMeasuredHeight());
                return filler;
            }
            // convertView is handed to the wrapped adapter only for item positions.
            return items.getView(position - headerCells(), convertView, parent);
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return items;
        }
    }
}
