package braberio.renvefen.com.framework.tabhost;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A screen's tabs over the support library's FragmentTabHost: each tab is named by its path and
 * shows its fragment in the tab content.
 */
public class TabHostManager {
    private final FragmentTabHost tabHost;
    private final List<String> paths = new ArrayList<String>();

    public TabHostManager(Context context, TabHost tabHost, FragmentManager fragmentManager) {
        this.tabHost = (FragmentTabHost) tabHost;
        this.tabHost.setup(context, fragmentManager, android.R.id.tabcontent);
    }

    /** Adds a tab for each path of labels (in its order) with the fragment of fragments. */
    public void setupTabs(Map<String, String> labels, Map<String, Class<? extends Fragment>> fragments) {
        for (Map.Entry<String, String> tab : labels.entrySet()) {
            paths.add(tab.getKey());
            tabHost.addTab(tabHost.newTabSpec(tab.getKey()).setIndicator(tab.getValue()), fragments.get(tab.getKey()), null);
        }
    }

    public void setCurrentTab(String path) {
        tabHost.setCurrentTabByTag(path);
    }

    public void setOnTabChangeListener(TabHost.OnTabChangeListener listener) {
        tabHost.setOnTabChangedListener(listener);
    }

    public void setTabLabel(String path, String label) {
        ((TextView) tabHost.getTabWidget().getChildTabViewAt(paths.indexOf(path)).findViewById(android.R.id.title)).setText(label);
    }
}
