/*
 * Builds a bar of text labels inside a TabHost's tab bar and swaps fragments in its tab content
 * area as the labels are clicked. setupTabs must run before setCurrentTab, because it supplies the
 * map from path to fragment class. Each path keys both its label and its fragment's tag.
 * setCurrentTab hides the fragment on screen, then shows the chosen one, or adds a new instance
 * the first time that path is chosen. So each fragment is created once and keeps its state while
 * hidden. Last it marks the chosen label selected and tells the listener.
 */
package braberio.renvefen.com.framework.tabhost;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen's tabs in its TabHost layout: a label a tab in the tab bar (android:id/tabs), the
 * chosen tab's fragment in the tab content (android:id/tabcontent); each tab is named by its path.
 * The fragments are added once and then shown or hidden.
 */
public class TabHostManager {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final ViewGroup tabBar;
    private final Map<String, TextView> labels = new LinkedHashMap<String, TextView>();
    private Map<String, Class<? extends Fragment>> fragments;
    private TabHost.OnTabChangeListener listener;
    /**
     * Path of the tab on screen; null until the first setCurrentTab, so the first call hides
     * nothing.
     */
    private String current;

    public TabHostManager(Context context, TabHost tabHost, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tabBar = (ViewGroup) tabHost.findViewById(android.R.id.tabs);
    }

    /** Adds a tab for each path of labels, in its order, showing the fragment of fragments. */
    public void setupTabs(Map<String, String> labels, Map<String, Class<? extends Fragment>> fragments) {
        this.fragments = fragments;
        for (final Map.Entry<String, String> tab : labels.entrySet()) {
            TextView label = new TextView(context);
            label.setText(tab.getValue());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(context.getResources().getColorStateList(R.color.im_tab_text));
            // Twelve density-independent pixels above and below; at density 2.0 that is 24 px.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            label.setPadding(0, padding, 0, padding);
            // Zero width with weight 1 splits the bar's width equally among the labels.
            tabBar.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tab.getKey());
                }
            });
            this.labels.put(tab.getKey(), label);
        }
    }

    public void setCurrentTab(String path) {
        // Choosing the tab already on screen changes nothing and does not notify the listener.
        if (path.equals(current)) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = current == null ? null : fragmentManager.findFragmentByTag(current);
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment chosen = fragmentManager.findFragmentByTag(path);
        // The fragment is added under its path as tag, so the next choice of this path finds it
        // and only shows it. The path must be a key of the fragments map.
        if (chosen == null) {
            transaction.add(android.R.id.tabcontent, Fragment.instantiate(context, fragments.get(path).getName()), path);
        } else {
            transaction.show(chosen);
        }
        transaction.commit();
        for (Map.Entry<String, TextView> label : labels.entrySet()) {
            // The selected state picks the label's colour from the im_tab_text colour state list.
            label.getValue().setSelected(label.getKey().equals(path));
        }
        current = path;
        if (listener != null) {
            listener.onTabChanged(path);
        }
    }

    public void setOnTabChangeListener(TabHost.OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setTabLabel(String path, String label) {
        // The path must be one given to setupTabs, since labels holds only those.
        labels.get(path).setText(label);
    }
}
