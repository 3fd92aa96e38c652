/*
 * Phone-fee exchange screen with a top list of benefit status rows and a bottom list of past
 * exchanges. onCreate finds the views and creates ExchangeFeePresenter, which is asked to load
 * both lists. showStatus, showHistory and showRightText are the public methods that fill the
 * screen. Status rows are single-choice: the hasSelect flag in exchangeStatusEntities and the
 * check icon in statusViews are kept in step by index. The first claimable row is preselected. The
 * exchange button delegates to presenter.exchange.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.httpclient.entity.NewVipExchangeHistoryEntity;
import braberio.renvefen.com.httpclient.entity.NewVipExchangeStatusEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ExchangeFeePresenter;
import braberio.renvefen.com.mine.ui.widget.NewVipExchangeHistoryView;
import braberio.renvefen.com.mine.ui.widget.NewVipExchangeStatusView;

/**
 * 话费兑换页面
 */
public class NewExchangeFeeActivity extends RenveFenActivity implements View.OnClickListener, NewVipExchangeStatusView.OnSelectListener {

    public LinearLayout topOutLayout;
    public LinearLayout bottomOutLayout;
    public LinearLayout exchangeLayout;
    /**
     * Holds the very list passed to showStatus, not a copy. The hasSelect flags are changed in
     * place, so any other holder of that list sees the current selection.
     */
    public ArrayList<NewVipExchangeStatusEntity> exchangeStatusEntities;
    public EditText numberEditText;
    private ExchangeFeePresenter presenter;
    /**
     * Parallel to exchangeStatusEntities: index i in both refers to the same row. Rebuilt from
     * scratch by each non-empty showStatus call.
     */
    private ArrayList<NewVipExchangeStatusView> statusViews;
    private Button exchangeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exchage_fee);
        titleBar.setTitleText("话费兑换");
        titleBar.setRightText("活跃记录");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活跃记录页面
                Intent intent = new Intent(NewExchangeFeeActivity.this, LoginRecordActivity.class);
                startActivity(intent);
            }
        });
        setupTitleBar();
        // The activity-record link starts hidden until showRightText is called. INVISIBLE keeps
        // its space in the title bar.
        titleBar.getRightTextView().setVisibility(View.INVISIBLE);
        topOutLayout = (LinearLayout) findViewById(R.id.nxfa_top_out_ll);
        bottomOutLayout = (LinearLayout) findViewById(R.id.anxf_bottom_out_ll);
        exchangeLayout = (LinearLayout) findViewById(R.id.anxf_exchange_ll);
        numberEditText = (EditText) findViewById(R.id.anef_number_et);
        exchangeButton = (Button) findViewById(R.id.anef_exchange_bt);
        exchangeButton.setOnClickListener(this);

        presenter = new ExchangeFeePresenter(this);
        presenter.loadStatusList();
        presenter.loadHistoryList();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.anef_exchange_bt) {
            //兑换
            presenter.exchange();
        }
    }

    @Override
    public void onSelect(int position) {
        // Out-of-range positions are ignored, and so is tapping the row that is already selected.
        // For three rows, selecting 2 marks entity and icon 2 and clears rows 0 and 1. The loop
        // bound is statusViews.size(), which matches the entity list because showStatus builds
        // both together.
        if (statusViews != null && position < statusViews.size() &&
                exchangeStatusEntities != null && position < exchangeStatusEntities.size()
                && !exchangeStatusEntities.get(position).isHasSelect()) {
            for (int i = 0; i < statusViews.size(); i++) {
                if (i == position) {
                    exchangeStatusEntities.get(position).setHasSelect(true);
                    statusViews.get(position).setCheckIcon(true);
                } else {
                    exchangeStatusEntities.get(i).setHasSelect(false);
                    statusViews.get(i).setCheckIcon(false);
                }
            }
        }
    }

    public void showHistory(ArrayList<NewVipExchangeHistoryEntity> entities) {
        //历史兑换记录
        if (entities != null && entities.size() > 0) {
            exchangeLayout.setVisibility(View.VISIBLE);
            bottomOutLayout.setVisibility(View.VISIBLE);
            bottomOutLayout.removeAllViews();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < entities.size(); i++) {
                NewVipExchangeHistoryEntity historyEntity = entities.get(i);
                // Assumes createTime is shaped like yyyy-MM-dd followed by a time. Characters 0–3
                // become the year, 5–6 the month, 8–9 the day, and everything from index 10 onward
                // is appended as is. A value shorter than 10 characters makes substring throw. The
                // fee amount fills %s inside an HTML font tag, which the history view is given as
                // text.
                String text = String.format("您于" + historyEntity.getCreateTime().substring(0, 4) + "年"
                        + historyEntity.getCreateTime().substring(5, 7) + "月"
                        + historyEntity.getCreateTime().substring(8, 10) + "日 "
                        + historyEntity.getCreateTime().substring(10, historyEntity.getCreateTime().length())
                        + "成功领取<font color='#e2a45a'>%s</font>元话费", historyEntity.getFeeOneMoney() + "");
                NewVipExchangeHistoryView historyView = new NewVipExchangeHistoryView(this);
                historyView.setHistoryText(text);
                bottomOutLayout.addView(historyView, lp);
            }
        } else {
            exchangeLayout.setVisibility(View.GONE);
            bottomOutLayout.setVisibility(View.GONE);
        }
    }

    public void showStatus(ArrayList<NewVipExchangeStatusEntity> entities) {
        //状态列表
        exchangeStatusEntities = entities;
        // A null or empty list only replaces exchangeStatusEntities. The rows already on screen
        // and statusViews are left untouched.
        if (entities != null && entities.size() > 0) {
            topOutLayout.removeAllViews();
            statusViews = null;
            statusViews = new ArrayList<>();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Ensures only the first claimable row is preselected. For statuses [3, 1, 1], row 1
            // gets the check and hasSelect, and row 2 stays unchecked.
            boolean isfirstAvailable = false;
            for (int i = 0; i < entities.size(); i++) {
                NewVipExchangeStatusEntity statusEntity = entities.get(i);

                String text;
                // Status 1 shows how many months were already claimed, status 2 shows that all
                // months are used up, and any other value is treated as expired, with no count
                // shown.
                if (statusEntity.getStatus() == 1) {
                    //可免费领取
                    text = String.format("您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，已领取<font color='#e43f3f'>%s</font>个月", statusEntity.getExchangeNum() + "");
                } else if (statusEntity.getStatus() == 2) {
                    //已全部领完
                    text = String.format("您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，<font color='#e43f3f'>%s</font>个月已全部领完。", statusEntity.getExchangeNum() + "");
                } else {
                    // 已失效
                    text = "您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，已失效。";
                }

                // Each view receives its index and this activity as listener, so
                // onSelect(position) maps straight back to both parallel lists.
                NewVipExchangeStatusView statusView = new NewVipExchangeStatusView(this, i, statusEntity.getStatus(), this);
                statusViews.add(statusView);

                if (statusEntity.getStatus() == 1) {
                    statusView.setStatus(text, false, null);
                    if (!isfirstAvailable) {
                        isfirstAvailable = true;
                        statusView.setCheckIcon(true);
                        entities.get(i).setHasSelect(true);
                    }
                } else if (statusEntity.getStatus() == 2) {
                    statusView.setStatus(text, false, null);
                } else {
                    // Only expired rows pass true together with the entity's fail string. Status 1
                    // and 2 rows pass false and null.
                    statusView.setStatus(text, true, statusEntity.getFailStr());
                }

                topOutLayout.addView(statusView, lp);
            }
        }
    }

    public void showRightText() {
        // Reveals the activity-record link that onCreate hid.
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
    }

}
