/*
 * Shows a list of recommended users and lets the user greet all of them with one tap. initViews
 * creates the presenter and asks it to load the recommendations. A tap on the greeting view
 * records that a greeting was sent, sends greetings to every entry in recommendList, posts a
 * sticky RecommendEvent and closes the screen. recommendList is read there but never assigned in
 * this class, so it stays null until other code sets it. Back presses do nothing, so the greeting
 * tap and the optional close button are the only ways to close the screen.
 */
package braberio.renvefen.com.yue.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.RecommendEvent;
import braberio.renvefen.com.framework.util.SessionHelper;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.httpclient.entity.YueGlobalEntity;
import braberio.renvefen.com.imsocket.bean.ChatRecipient;
import braberio.renvefen.com.yue.R;
import braberio.renvefen.com.yue.presenter.RecommendPresenter;

/**
 * 推荐列表界面
 */
public class RecommendActivity extends RenveFenActivity implements View.OnClickListener {
    public ArrayList<YueGlobalEntity> recommendList;
    public LoadMoreRecyclerView recyclerView;
    private RecommendPresenter presenter;
    private TextView helloTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recommend_view);
        titleBar.setCustomTitleBar(-1);
        initViews();
    }

    private void initViews() {
        presenter = new RecommendPresenter(this);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recommend_recyclerView);
        helloTv = (TextView) findViewById(R.id.ydc_hi_tv);
        helloTv.setOnClickListener(this);
        presenter.loadRecommend();
        // The close button is shown and wired only when the system_pm config's hello_open value is
        // "1"; calling equals on the literal gives false for a null value.
        if ("1".equals(AppSession.getInstance().getEnumConfig("system_pm", "hello_open").getEnumValue())) {
            findViewById(R.id.tv_right_yunqi).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_right_yunqi).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ydc_hi_tv) {
            // The flag is set before the list is checked, so it is recorded even when no greeting
            // goes out.
            SessionHelper.setGreetingSent(true);
            if (recommendList != null && recommendList.size() > 0) {
                ArrayList<ChatRecipient> recipients = new ArrayList<>();
                for (YueGlobalEntity entity : recommendList) {
                    // Each entity becomes a recipient whose flag is true only when getIsFeeRebot()
                    // is exactly 1; 0 or 2 both give false.
                    recipients.add(new ChatRecipient(entity.getUserId(), (entity.getIsFeeRebot() == 1)));
                }
                if (recipients.size() > 0) {
                    presenter.sendHello(recipients);
                }
            }
            // The event is sticky, so a subscriber that registers after this screen has finished
            // still receives it, and it is posted whether or not any greeting was sent.
            EventBus.getDefault().postSticky(new RecommendEvent(1));
            finish();
        } else if (v.getId() == R.id.tv_right_yunqi) {
            finish();
        }
    }

    /**
     * Left empty so the back button does not close the screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
