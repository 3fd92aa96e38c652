/*
 * ImageView subclass that adds no behavior of its own; its three constructors pass straight to
 * ImageView, so it can be built in code or inflated from layout XML, with or without a default
 * style.
 */
package braberio.renvefen.com.imageloader.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoaderImageView extends ImageView {
    public LoaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context) {
        super(context);
    }
}
