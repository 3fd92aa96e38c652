/*
 * Shows one of two paged lists in a load-more recycler view, with an empty view and placeholder
 * images, and an int intent extra picks the title. onCreate stores each view in a public field and
 * then hands the screen to PersonFocusController.init. Only after that does it turn on scrolling
 * and attach a load-more listener bound to this activity.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.PersonFocusController;

public class PersonFocusActivity extends RenveFenActivity {

    public LoadMoreRecyclerView recyclerView;
    public View emptyView;
    /**
     * When the extra is missing, getIntExtra gives 1. A null intent leaves the field at 0, which,
     * like any value other than 1, takes the second title.
     */
    private int focusPagerType;

    public ImageView focusDefaultBg;
    public ImageView focusDefaultTvBg;
    public Button focusDefaultTv;

    PersonFocusController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_focus);
        controller = new PersonFocusController(this);
        if (getIntent() != null) {
            focusPagerType = getIntent().getIntExtra("FOCUS_PAGER_DATA", 1);
        }
        if (focusPagerType == 1) {
            titleBarCommon.setTitleRes(R.string.person_visitors);
        } else {
            titleBarCommon.setTitleRes(R.string.person_love_me);
        }
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.list_empty);
        focusDefaultBg = (ImageView) findViewById(R.id.focus_default_bg);
        focusDefaultTvBg = (ImageView) findViewById(R.id.focus_default_tvbg);
        focusDefaultTv = (Button) findViewById(R.id.focus_default_tv);
        // Called only once every public view field is assigned, so the controller finds them set.
        controller.init();
        recyclerView.addScrollListener(true, true);
        recyclerView.setLoadMoreListener(new PersonFocusLoadMoreListener(PersonFocusActivity.this));
    }
}
