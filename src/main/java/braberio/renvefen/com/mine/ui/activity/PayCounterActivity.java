/*
 * Payment counter: PayController fills the list of payment types. Taps on the pay text call
 * controller.pay, and taps on the service text open a web page at the PAY_SERVICE address. The
 * screen is subscribed to the default EventBus from onCreate to onDestroy and closes itself when a
 * PayEvent with code 1 arrives.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.PayEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.PayController;

public class PayCounterActivity extends RenveFenActivity implements View.OnClickListener {


    public ListView payTypeList;
    public TextView payText;
    public TextView serviceText;

    private PayController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payconunter);
        controller = new PayController(this);
        titleBar.setTitleText(getResources().getString(R.string.pay_counter));

        this.payTypeList = (ListView) findViewById(R.id.pay_type_list);
        this.payText = (TextView) findViewById(R.id.pay_tv);
        this.serviceText = (TextView) findViewById(R.id.pay_service);

        controller.init();
        payText.setOnClickListener(this);
        serviceText.setOnClickListener(this);

        // Registration comes last, after init; its matching unregister is in onDestroy, and
        // leaving that out would keep the finished activity as a subscriber.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payControllerEvent(PayEvent payEvent) {
        // Only code 1 closes the screen; a null event or any other code, such as 0, leaves it
        // open.
        if (payEvent != null && payEvent.code == 1) {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_tv) {
            controller.pay();
        } else if (view.getId() == R.id.pay_service) {
            // This opens the web screen at the full address that ApiConfig builds from the
            // PAY_SERVICE path.
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl(ApiPath.PAY_SERVICE));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
