/*
 * Screen showing the user's private date information in four clickable rows: purpose, view of
 * love, first thing to do and love address. initViews creates SimiDatePresenter, finds the views
 * into public fields and loads data before attaching click listeners. Each row click passes the
 * tapped view to the matching presenter method. Any AlbumEvent posted on EventBus triggers a full
 * reload.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.AlbumEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.SimiDatePresenter;

/**
 * @Description: 约会信息
 */

public class MineSimiDateActivity extends RenveFenActivity implements View.OnClickListener {

    public View purposeLayout;
    public View viewOfLoveLayout;
    public View firstDoLayout;
    public View loveAddressLayout;
    public TextView purposeText;
    public TextView viewOfLoveText;
    public TextView firstDoText;
    public TextView loveAddressText;
    public TextView personSimiText;
    public View firstDoLine;
    /**
     * Created at the top of initViews, so it already exists when loadData runs and when any row
     * can be clicked.
     */
    private SimiDatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simi_date);
        titleBar.setTitleText("私密信息");
        setupTitleBar();
        // The title is set and the title bar prepared before the views are looked up. Bus
        // registration comes after the first load has been requested.
        initViews();

        EventBus.getDefault().register(this);
    }

    private void initViews() {
        presenter = new SimiDatePresenter(this);

        purposeLayout = findViewById(R.id.data_purpose_rl);
        viewOfLoveLayout = findViewById(R.id.data_viewOfLove_rl);
        firstDoLayout = findViewById(R.id.data_firstDo_rl);
        loveAddressLayout = findViewById(R.id.data_loveAddress_rl);

        purposeText = (TextView) findViewById(R.id.purpose_tv);
        viewOfLoveText = (TextView) findViewById(R.id.viewOfLove_tv);
        firstDoText = (TextView) findViewById(R.id.firstDo_tv);
        loveAddressText = (TextView) findViewById(R.id.loveAddress_tv);
        personSimiText = (TextView) findViewById(R.id.person_simi_tv);
        firstDoLine = findViewById(R.id.firstDo_line);

        // Requested before the click listeners are attached, so the rows start receiving taps only
        // after loading has been asked for.
        presenter.loadData();

        purposeLayout.setOnClickListener(this);
        viewOfLoveLayout.setOnClickListener(this);
        firstDoLayout.setOnClickListener(this);
        loveAddressLayout.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any AlbumEvent reloads all four rows on the main thread. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dateEvent(AlbumEvent event) {
        if (event != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.data_purpose_rl) {
            // Each branch hands the tapped row itself to the presenter, so the presenter knows
            // which row was tapped.
            presenter.selectPurpose(v);
        } else if (v.getId() == R.id.data_viewOfLove_rl) {
            //恋爱观
            presenter.selectViewOfLove(v);
        } else if (v.getId() == R.id.data_firstDo_rl) {
            presenter.selectFirstDo(v);
        } else if (v.getId() == R.id.data_loveAddress_rl) {
            presenter.selectLoveAddress(v);
        }
    }
}
