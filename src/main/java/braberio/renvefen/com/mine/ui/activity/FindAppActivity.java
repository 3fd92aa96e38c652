/*
 * Shows the 发现APP list screen. It builds a FindAppController with this activity, shows a loading
 * dialog, calls loadData(1) and hands later paging to FindAppLoadMoreListener.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.FindAppController;

/**
 * 发现APP页面
 */

public class FindAppActivity extends RenveFenActivity {

    public LoadMoreRecyclerView appList;

    FindAppController controller;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_app);
        titleBar.setTitle("发现APP");
        // The controller receives this activity before appList is assigned, so appList is still
        // null during its constructor.
        controller = new FindAppController(this);

        appList = (LoadMoreRecyclerView) this.findViewById(R.id.find_app_list);

        // The dialog is shown before the first load is requested, and nothing in this class
        // dismisses it.
        LoadingDialog.show(this);

        controller.loadData(1);
        appList.setLoadMoreState(false, false);
        appList.setLoadMoreListener(new FindAppLoadMoreListener(this));
    }
}
