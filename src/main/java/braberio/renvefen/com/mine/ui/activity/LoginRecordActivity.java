/*
 * Shows the user's login activity: a grid of days drawn by LoginRecordView and a line with the
 * longest login streak of the previous month. onCreate sizes the grid from the view's circle
 * radius and line height. onResume asks LoginRecordPresenter to reload each time the screen comes
 * into view. The results come back through showLoginRecord.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.httpclient.entity.ListUserLoginInfo;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.LoginRecordPresenter;
import braberio.renvefen.com.mine.ui.widget.LoginRecordView;

public class LoginRecordActivity extends RenveFenActivity {
    private LoginRecordView recordView;
    private TextView dayCountText;

    private LoginRecordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_record);
        TitleBar.setTitle("活跃记录");
        initTitleBar();

        recordView = (LoginRecordView) findViewById(R.id.alr_record_days_view);
        dayCountText = (TextView) findViewById(R.id.alr_countday_tv);

        // height of five rows of circles plus the four gaps between them
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                recordView.getCirlceRadius() * 2 * 5 + recordView.getLineHeight() * 4 + DensityUtils.dip2px(this, 2.0F));
        recordView.setLayoutParams(params);

        presenter = new LoginRecordPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the record refreshes after returning from another screen.
        presenter.loadRecords();
    }

    public void showLoginRecord(int days, ArrayList<ListUserLoginInfo> loginRecords) {
        // Any value of 0 or less, negative ones included, is shown as 0; the number is coloured
        // red through the font tag that Html.fromHtml reads.
        if (days > 0)
            dayCountText.setText(Html.fromHtml(String.format("上个月最多连续登录<font color='#e43f3f'>%s</font>天", "" + days)));
        else
            dayCountText.setText(Html.fromHtml(String.format("上个月最多连续登录<font color='#e43f3f'>%s</font>天", "0")));
        // The grid is updated on every call, whatever the day count.
        recordView.setLoginRecords(loginRecords);

    }
}
