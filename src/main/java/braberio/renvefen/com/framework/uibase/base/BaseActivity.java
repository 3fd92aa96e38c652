package braberio.renvefen.com.framework.uibase.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the tree's screens; the screens without the title bar extend it directly.
 */
public class BaseActivity extends FragmentActivity {
}
