/*
 * Collects gender and age for a new account, either as a plain one-key registration or to complete
 * a profile after third-party login. startThird packs the third-party nickname, open id, avatar
 * URL and type into Intent extras. onCreate copies them into public fields before building the
 * OneKeyRegisterController, so they are already set when the controller is constructed. In
 * third-party mode the back button is hidden and the back key ignored. Registration is sent only
 * when the network is reachable.
 */
package braberio.renvefen.com.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.controller.OneKeyRegisterController;
import com.renvefen.common.http.networke.NetWorkUtils;
import com.renvefen.braberio.util.ToastUtils;

/**
 * 一键注册兼第三方登录完善信息
 */
public class OneKeyRegisterActivity extends RenveFenActivity implements View.OnClickListener {

    private OneKeyRegisterController controller;
    public EditText oldInput;
    public ImageView manSelectIcon, womanSelectIcon;

    public boolean isThird;
    public String thirdNickName;
    public String thirdOpenId;
    public String thirdHeadImgUrl;
    public int thirdType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OneKeyRegisterActivity.class));
    }

    /**
     * The extra keys written here must match the ones onCreate reads, or the third-party fields
     * stay null.
     */
    public static void startThird(Context context, String openId, String thirdNickName, String headImgUrl, int type) {
        Intent intent = new Intent(context, OneKeyRegisterActivity.class);
        intent.putExtra("isThird", true);
        intent.putExtra("thirdNickName", thirdNickName);
        intent.putExtra("thirdHeadImgUrl", headImgUrl);
        intent.putExtra("thirdOpenId", openId);
        intent.putExtra("thirdType", type);
        context.startActivity(intent);
    }

    /**
     * Defaults for the plain start path: not third-party, and thirdType -1, the same fallback
     * onCreate uses when the extra is missing.
     */
    public OneKeyRegisterActivity() {
        isThird = false;
        thirdType = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the controller is built. The plain start() sets no extras, so isThird stays
        // false and the third-party fields stay null.
        isThird = getIntent().getBooleanExtra("isThird", false);
        if (isThird) {
            thirdNickName = getIntent().getStringExtra("thirdNickName");
            thirdOpenId = getIntent().getStringExtra("thirdOpenId");
            thirdHeadImgUrl = getIntent().getStringExtra("thirdHeadImgUrl");
            thirdType = getIntent().getIntExtra("thirdType", -1);
        }
        controller = new OneKeyRegisterController(this);
        setContentView(R.layout.activity_onekey_register);
        titleBar.setTitle("选择性别");
        if (isThird) {
            titleBar.hideBackButton();
        }
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The controller is destroyed before the superclass teardown runs.
        controller.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okr_man_sel_ll) {
            controller.selectMan();
        } else if (v.getId() == R.id.okr_women_sel_ll) {
            controller.selectWoman();
        } else if (v.getId() == R.id.okr_done_tv) {
            // An offline tap only shows a toast and sends nothing. Tapping again after the network
            // returns calls register.
            if (!NetWorkUtils.isConnectNet(this)) //判断网络是否可用
            {
                ToastUtils.showToast(this, "当前网络不可用！");
            } else {
                controller.register();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In third-party mode the back key does nothing, matching the hidden back button.
        if (!isThird) {
            super.onBackPressed();
        }
    }

    private void initViews() {
        oldInput = (EditText) findViewById(R.id.okr_old_et);
        manSelectIcon = (ImageView) findViewById(R.id.okr_man_sel_iv);
        womanSelectIcon = (ImageView) findViewById(R.id.okr_women_sel_iv);
        findViewById(R.id.okr_man_sel_ll).setOnClickListener(this);
        findViewById(R.id.okr_women_sel_ll).setOnClickListener(this);
        findViewById(R.id.okr_done_tv).setOnClickListener(this);
    }
}
