/*
 * Lays out tag views left to right and starts a new row when the next tag would pass the inner
 * width; it also tracks which tags are selected. A TagAdapter supplies the views and the positions
 * that start selected. setAdapter links the two, so notifyDataChanged and setSelectedList rebuild
 * the children through fill. fill recreates every child from the adapter and resets the layout's
 * selection set from the adapter's; after that, each tap toggles a view against maxSelectCount.
 * onMeasure and onLayout apply the same wrapping rule, so the rows measured are the rows placed.
 */
package braberio.renvefen.com.mine.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags laid out in rows, a new row when the next tag no longer fits. The tags come from a
 * TagAdapter; a tap selects or unselects a tag (selected views are setSelected(true)), up to
 * maxSelectCount tags (-1: any number, 0: none, as for tags that are only shown).
 */
public class TagFlowLayout extends ViewGroup {

    /** The tags: their count and the view of each. */
    public abstract static class TagAdapter<T> {
        private final List<T> data;
        /**
         * Positions to show selected on the next fill. This set is separate from the layout's own
         * set, which taps change.
         */
        private final Set<Integer> selected = new HashSet<Integer>();
        /**
         * Set by setAdapter; until then notifyDataChanged does nothing.
         */
        private TagFlowLayout layout;

        public TagAdapter(List<T> data) {
            this.data = data;
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public T getItem(int position) {
            return data.get(position);
        }

        /** The view of the tag at position. */
        public abstract View getView(TagFlowLayout parent, int position, T t);

        /** The tags shown selected at first. */
        public void setSelectedList(Set<Integer> positions) {
            selected.clear();
            selected.addAll(positions);
            notifyDataChanged();
        }

        public void notifyDataChanged() {
            if (layout != null) {
                layout.fill();
            }
        }
    }

    private TagAdapter<?> adapter;
    /**
     * Each click listener reads this at tap time, so changing it needs no refill.
     */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<Integer>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // The adapter must not be null, because fill reads it at once.
        this.adapter = adapter;
        adapter.layout = this;
        fill();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection behind the views.
        return new HashSet<Integer>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fill() {
        // Every refill drops the old views and any selection made by taps since the last fill,
        // then starts over from the adapter's selected positions.
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = ((TagAdapter) adapter).getView(this, i, adapter.getItem(i));
            tag.setSelected(adapter.selected.contains(i));
            if (tag.isSelected()) {
                selected.add(i);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting is always allowed, even when maxSelectCount is 0. Selecting
                    // needs room: with a limit of 2 and two tags selected, a third tap does
                    // nothing.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        selected.remove(position);
                    } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
                        v.setSelected(true);
                        selected.add(position);
                    }
                }
            });
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int room = width - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 test means a tag wider than the row never leaves an empty row; it
            // goes alone on its own row. Example: with room 300 and tags 120, 120 and 120 wide,
            // the first two make a row of 240. The third would reach 360, so the row height is
            // banked and a second row starts.
            if (rowWidth + w > room && rowWidth > 0) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, rowWidth);
        }
        // The last row is never closed inside the loop, so its height is added here.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept as given; otherwise the widest row plus padding is used.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width
                        : widest + getPaddingLeft() + getPaddingRight(),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int room = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // This is the same test as in onMeasure. x already includes the left padding and room
            // excludes the right padding, so x + w > room matches rowWidth + w > inner width.
            if (x + w > room && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            // Margins offset the child inside its slot; the slot width w includes them.
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast to MarginLayoutParams. Rejecting other params makes
        // ViewGroup convert them through generateLayoutParams(LayoutParams) when a child is added.
        return p instanceof MarginLayoutParams;
    }
}
