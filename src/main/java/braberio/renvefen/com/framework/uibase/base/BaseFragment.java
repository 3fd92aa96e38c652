package braberio.renvefen.com.framework.uibase.base;

import android.support.v4.app.Fragment;

/**
 * Base of the tree's fragments.
 */
public class BaseFragment extends Fragment {
}
