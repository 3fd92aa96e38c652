/*
 * Screen for buying a VIP package. It binds two package lists, a privilege row and text, an
 * exchange text with a list of users, a banner pager fragment with its indicator, and an inflated
 * banner view, all as public fields for VipController. init runs once everything is bound, and
 * then taps on the exchange text call exchangeMoney. The static start opens this screen through
 * the URI router rather than an explicit intent.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.VipController;
import braberio.renvefen.com.mine.viewpager.CycleViewPager;

public class OpenVipActivity extends RenveFenActivity {

    public TitleBarCommon titleBarCommon;
    public CycleViewPager bannerPager;

    public ListView packageList1;
    public ListView packageList2;

    public View privilegeLayout4;

    public TextView exchangeFeeText;

    public ListView exchangeUserList;

    public View payBannerView;

    public LinearLayout bannerIndicator;

    public TextView privilegeText4;

    VipController controller;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openvip);

        titleBarCommon = titleBar;

        controller = new VipController(this);

        packageList1 = (ListView) findViewById(R.id.package_list1);
        packageList2 = (ListView) findViewById(R.id.package_list2);
        privilegeLayout4 = findViewById(R.id.privilege_rl4);
        exchangeFeeText = (TextView)findViewById(R.id.exchange_fee_tv);
        exchangeUserList = (ListView)findViewById(R.id.exchange_user_info);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The view is inflated with a null parent, so it is not attached anywhere here and its
        // root's layout params are not applied until someone adds it to a parent.
        payBannerView = layoutInflater.inflate(R.layout.pay_banner, null);

        // The pager is a fragment declared in the layout, so it is found through the support
        // fragment manager and not with findViewById; the cast fails if that fragment is of
        // another type.
        bannerPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.vip_bg);
        bannerIndicator = (LinearLayout) findViewById(R.id.banner_pag);
        privilegeText4 = (TextView) findViewById(R.id.privilege_tv4);



        controller.init();

        exchangeFeeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.exchangeMoney();
            }
        });
    }

    public static void start(Context context) {
        // An empty parameter map gives an empty JSON object, so the URI carries only the OPEN_VIP
        // path.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject(params);
        String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.OPEN_VIP, json);
        UriRouter.getInstance().open(context, uri);
    }


}
