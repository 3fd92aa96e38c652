package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

/**
 * A photo Gallery whose chosen photo sits at its left edge, the others following it, instead of
 * at its centre.
 */
public class AlignLeftGallery extends Gallery {

    public AlignLeftGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Gallery centres the chosen child. All children then move by one offset, so the chosen
        // one starts at the left padding. With padding 10 and the chosen child at 200, they all
        // move by -190.
        super.onLayout(changed, l, t, r, b);
        View selected = getSelectedView();
        // With no chosen view, as with an empty adapter, the centred layout stays.
        if (selected != null) {
            int offset = getPaddingLeft() - selected.getLeft();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(offset);
            }
        }
    }
}
