/*
 * Transitional phone-fee exchange screen. It shows the same single-choice benefit status list as
 * NewExchangeFeeActivity, with no history list, and routes its rules, contact and exchange taps to
 * ExchangeFeeTransitionPresenter. The status list is requested once in onCreate, while the
 * exchange state is requested again on every onResume. The presenter can show or hide the
 * activity-record link through showRightText and hideRightText.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.SuperButton;
import braberio.renvefen.com.httpclient.entity.NewVipExchangeStatusEntity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ExchangeFeeTransitionPresenter;
import braberio.renvefen.com.mine.ui.widget.NewVipExchangeStatusView;

/**
 * 话费兑换页面(过渡界面)
 */
public class NewExchangeFeeTransitionActivity extends RenveFenActivity implements View.OnClickListener, NewVipExchangeStatusView.OnSelectListener {

    public LinearLayout topOutLayout;
    public ArrayList<NewVipExchangeStatusEntity> exchangeStatusEntities;
    public SuperButton statusButton;
    public TextView titleText;
    public TextView exchangeText;
    private ExchangeFeeTransitionPresenter presenter;
    private ArrayList<NewVipExchangeStatusView> statusViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exchange_free_transition);
        // Created before the title bar and views are set up. Its first load is requested only
        // after all the views are found.
        presenter = new ExchangeFeeTransitionPresenter(this);
        titleBar.setTitleText("话费兑换");
        titleBar.setRightText("活跃记录");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //活跃记录页面
                Intent intent = new Intent(NewExchangeFeeTransitionActivity.this, LoginRecordActivity.class);
                startActivity(intent);
            }
        });
        setupTitleBar();
        // Starts hidden. showRightText and hideRightText toggle it, and INVISIBLE keeps its space
        // in the title bar.
        titleBar.getRightTextView().setVisibility(View.INVISIBLE);
        topOutLayout = (LinearLayout) findViewById(R.id.nxfa_top_out_ll);
        statusButton = (SuperButton) findViewById(R.id.nxfa_exchange_status_tv);
        titleText = (TextView) findViewById(R.id.nxfa_exchange_title_tv);
        exchangeText = (TextView) findViewById(R.id.nxfa_exchange_tv);

        //“点击查看>>”部分着色
        String content = "3.话费需连续领取，过期作废。详细规则点击查看>>";
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.Yellow_G));
        // Index 19 is where "点击查看>>" begins in this 25-character string, so the last 6 characters
        // are colored. Editing the text requires moving this index.
        spannableString.setSpan(greenSpan, 19, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(spannableString);

        // The list loads only once, whereas onResume reloads the exchange state each time the
        // screen returns.
        presenter.loadStatusList();
        titleText.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        exchangeText.setOnClickListener(this);
        findViewById(R.id.nxfa_exchange_callUs_ll).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadExchangeState();
    }

    @Override
    public void onSelect(int position) {
        // Out-of-range positions and taps on the row that is already selected are ignored.
        // Otherwise exactly the tapped row's entity flag and check icon are set, and every other
        // row's are cleared.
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

    public void showStatus(ArrayList<NewVipExchangeStatusEntity> entities) {
        //状态列表
        exchangeStatusEntities = entities;
        // A null or empty list only replaces exchangeStatusEntities and leaves the rows on screen
        // and statusViews as they were.
        if (entities != null && entities.size() > 0) {
            topOutLayout.removeAllViews();
            statusViews = null;
            statusViews = new ArrayList<>();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the first status-1 row is preselected. For statuses [2, 1, 1], row 1 is
            // checked.
            boolean isfirstAvailable = false;
            for (int i = 0; i < entities.size(); i++) {
                NewVipExchangeStatusEntity statusEntity = entities.get(i);

                String text;
                // Status 1 shows the months already claimed, status 2 shows that all months are
                // used up, and any other status is shown as expired.
                if (statusEntity.getStatus() == 1) {
                    //可免费领取
                    text = String.format("您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，已领取<font color='#FF656C'>%s</font>个月", statusEntity.getExchangeNum() + "");
                } else if (statusEntity.getStatus() == 2) {
                    //已全部领完
                    text = String.format("您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，<font color='#FF656C'>%s</font>个月已全部领完。", statusEntity.getExchangeNum() + "");
                } else {
                    // 已失效
                    text = "您于" + statusEntity.getCreateTime() + "获得的话费兑换福利，已失效。";
                }

                // The index and this listener let onSelect map a tap back to the parallel lists.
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
                    // Only expired rows are given true and their fail string.
                    statusView.setStatus(text, true, statusEntity.getFailStr());
                }

                topOutLayout.addView(statusView, lp);
            }
        }
    }

    public void showRightText() {
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
    }

    public void hideRightText() {
        titleBar.getRightTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the title with the colored tail opens the rules.
        if (v.getId() == R.id.nxfa_exchange_title_tv) {
            presenter.showRules();
        } else if (v.getId() == R.id.nxfa_exchange_callUs_ll) {
            presenter.contactUs();
        } else if (v.getId() == R.id.nxfa_exchange_tv) {
            presenter.exchange();
        }
    }
}
