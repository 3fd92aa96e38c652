/*
 * Top title bar that inflates a layout holding a left VIP icon, a right icon and a
 * YueTitleBarTabStrip. The left icon is hidden when the session reports the VIP entry as disabled
 * or restricted; otherwise a click on it opens the OPEN_VIP route through UriRouter. Click
 * handling for the right icon is left to callers through setRightOnClickListener.
 */
package braberio.renvefen.com.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import braberio.renvefen.com.framework.R;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;

//顶部标题栏
public class TopTitleView extends RelativeLayout implements View.OnClickListener {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private YueTitleBarTabStrip strip;
    private Context context;

    public TopTitleView(Context context) {
        super(context);
        this.context = context;
        init(context);

    }

    public TopTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);

    }

    public TopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public YueTitleBarTabStrip getStrip() {
        return strip;
    }


    public ImageView getRightIv() {
        return rightIcon;
    }

    /**
     * Replaces only the field; the strip found in the inflated layout stays in the view hierarchy.
     */
    public void setStrip(YueTitleBarTabStrip strip) {
        this.strip = strip;
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top_title, this);
        leftIcon = (ImageView) findViewById(R.id.title_iv_left);
        rightIcon = (ImageView) findViewById(R.id.title_iv_right);
        // Either flag is enough to hide the icon, and GONE also frees its layout space.
        if (AppSession.getInstance().isVipEntryDisabled() || AppSession.getInstance().isVipEntryRestricted()) {
            leftIcon.setVisibility(GONE);
        }
        strip = (YueTitleBarTabStrip) findViewById(R.id.titlebar_tabstrip);
        leftIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_iv_left) {
            String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.OPEN_VIP, null);
            // The route uses the context stored at construction and no extra parameters.
            UriRouter.getInstance().open(context, uri);
        }
    }

    /**
     * Returns this so that calls can be chained.
     */
    public TopTitleView setRightOnClickListener(OnClickListener l) {
        rightIcon.setOnClickListener(l);
        return this;
    }
}
