/*
 * Shows an about screen with the app name and a "V"-prefixed version number from PhoneUtils. The
 * deal row is shown or hidden based on AppSession. Tapping the service row or the deal row opens a
 * web page in WebActivity. Each URL is looked up from ApiConfig with a fixed key at the moment of
 * the tap.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.mine.R;

public class AboutMeActivity extends RenveFenActivity implements View.OnClickListener {

    private TextView appNameView;
    private TextView versionView;

    private View serviceView;
    private View dealView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        TitleBar.setTitle(getString(R.string.about_me_title));
        appNameView = (TextView) findViewById(R.id.about_app_name);
        versionView = (TextView) findViewById(R.id.about_app_vertion);

        serviceView = findViewById(R.id.service_rl);
        dealView = findViewById(R.id.deal_rl);

        // When the name is empty, the layout's own text stays. getAppname is called twice, once to
        // test it and once to set it.
        if (!StringUtils.isEmpty(PhoneUtils.getAppname())) {
            appNameView.setText(PhoneUtils.getAppname());
        }

        if (!StringUtils.isEmpty(PhoneUtils.getAppVersionName(this))) {
            // For example, a version name of "1.2.0" is shown as "V1.2.0".
            versionView.setText("V"+PhoneUtils.getAppVersionName(this));
        }

        // The flag is read only here in onCreate. A later change to isDealHidden does not update
        // the row until the activity is created again.
        if (AppSession.getInstance().isDealHidden()){
            this.dealView.setVisibility(View.GONE);
        }
        else {
            this.dealView.setVisibility(View.VISIBLE);
        }

        serviceView.setOnClickListener(this);
        dealView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This activity is the listener for both rows, so the tap is routed by view id. Any other
        // id is ignored.
        if (v.getId() == R.id.service_rl) {
            WebActivity.loadUrl(AboutMeActivity.this, ApiConfig.getInstance().getUrl("about_service"));
        }
        else if (v.getId() == R.id.deal_rl){
            WebActivity.loadUrl(AboutMeActivity.this, ApiConfig.getInstance().getUrl("about_deal"));
        }
    }
}
