package braberio.renvefen.com.inbox.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A line between the rows of a list (orientation VERTICAL) or its columns (HORIZONTAL): the
 * recyclerview library's divider under the name the report screen uses.
 */
public class DividerDecoration extends DividerItemDecoration {

    /**
     * orientation must be DividerItemDecoration.VERTICAL or HORIZONTAL; the library rejects other
     * values with IllegalArgumentException.
     */
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
