/*
 * Screen for viewing and changing a linked account: views go to public fields, AlterWxController
 * fills them in setupViews, and taps on the change text call startWxAuth. The controller registers
 * a receiver in onCreate and unregisters it in onDestroy, so those two calls must stay paired.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.AlterWxController;

public class AlterWxActivity extends RenveFenActivity {


    public EditText editText;
    public CheckBox checkImage;
    public TextView wxStateText;
    public TextView changeText;

    AlterWxController controller;

    public TitleBarCommon titleBarCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_wx);

        controller = new AlterWxController(this);

        titleBarCommon = titleBar;

        editText = (EditText) findViewById(R.id.edit_tv);
        checkImage = (CheckBox) findViewById(R.id.image_check);
        wxStateText = (TextView) findViewById(R.id.wx_state);
        changeText = (TextView) findViewById(R.id.change_tv);

        // setupViews needs the four views bound above, and the receiver is registered before the
        // click listener, so it is already in place when startWxAuth can first run.
        controller.setupViews();
        controller.registerWechatReceiver();

        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.startWxAuth();
            }
        });

        titleBarCommon.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerWechatReceiver in onCreate; without it the controller's receiver
        // would stay registered after the screen is gone.
        controller.unregisterWechatReceiver();
    }
}
