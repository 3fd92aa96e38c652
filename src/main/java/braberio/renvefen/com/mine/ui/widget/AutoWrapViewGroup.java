/*
 * ViewGroup subclass that can be inflated from XML attributes and whose onLayout override
 * positions no child views itself.
 */
package braberio.renvefen.com.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoWrapViewGroup extends ViewGroup {

    public AutoWrapViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
