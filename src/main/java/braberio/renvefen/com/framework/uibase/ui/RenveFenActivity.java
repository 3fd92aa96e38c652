package braberio.renvefen.com.framework.uibase.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import braberio.renvefen.com.framework.uibase.base.BaseActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renvefen.braberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the tree's screens: the title bar (titleBar; TitleBar and titleBarCommon are its other
 * names) above the screen's own content. The bar's back action closes the screen unless the
 * screen sets its own navigation; setCustomTitleBar(-1) hides the bar for screens that draw one.
 */
public class RenveFenActivity extends BaseActivity {
    public TitleBarCommon titleBar;
    public TitleBarCommon TitleBar;
    /**
     * All three names point to the one bar, set in onCreate.
     */
    public TitleBarCommon titleBarCommon;
    private LinearLayout rootLayout;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBarCommon(this);
        TitleBar = titleBar;
        titleBarCommon = titleBar;
        contentLayout = new FrameLayout(this);
        rootLayout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // Must call super. The overrides below put views into contentLayout, which exists only
        // from here on.
        super.setContentView(rootLayout);
        // Runs last, once the bar exists, so subclasses that override setupNavigation can reach
        // it.
        setupNavigation();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Replaces the content: a second call drops the views of the first.
        contentLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    /** The title bar's back action (initBackListener is its other name); the default closes the screen. */
    protected void setupNavigation() {
        // Subclasses override this to change the back action. The default comes from
        // initBackListener.
        initBackListener();
    }

    protected void initBackListener() {
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Sets the title bar's navigation again, after the screen changed its bar. */
    public void initTitleBar() {
        // A layout given to setCustomTitleBar replaces the bar's views and their listeners; this
        // sets the back action on the new views.
        setupNavigation();
    }

    public void setupTitleBar() {
        setupNavigation();
    }

    public void setupPage() {
        setupNavigation();
    }

    /** The status bar takes the title bar's colour. */
    public void initStatusBar() {
        // setStatusBarColor exists from API 21. On older systems the status bar keeps its colour.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.title_bar));
        }
    }

    /** Asks for the permissions of the manifest that the app does not hold yet. */
    public void checkPermissions() {
        List<String> missing = new ArrayList<String>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Permissions granted at install already pass this check, so only runtime ones
                    // that are still denied are asked for. Below API 23 the list stays empty.
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!missing.isEmpty()) {
            // Request code 0. The answer comes to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), 0);
        }
    }

    /** The screen's root view: the title bar and the content. */
    public View getRootLayout() {
        return rootLayout;
    }
}
