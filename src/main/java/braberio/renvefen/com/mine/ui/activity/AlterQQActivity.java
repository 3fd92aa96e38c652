/*
 * Screen for linking the account through the Tencent login SDK. Views are bound to public fields
 * for QqController, which init fills, and taps on the change text start loginQQ. The login result
 * comes back through onActivityResult, which passes it on to the controller's uiListener.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

import braberio.renvefen.com.framework.uibase.ui.TitleBarCommon;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.QqController;

public class AlterQQActivity extends RenveFenActivity {

    public EditText editText;
    public CheckBox checkImage;
    public TextView stateText;
    public TextView changeText;

    public TitleBarCommon titleBarCommon;

    QqController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_qq);

        titleBarCommon = titleBar;

        controller = new QqController(this);

        editText = (EditText) findViewById(R.id.edit_tv);
        checkImage = (CheckBox) findViewById(R.id.image_check);
        stateText = (TextView) findViewById(R.id.qq_state);
        changeText = (TextView) findViewById(R.id.change_tv);


        // init runs once all four views are bound, and the click listener is attached only
        // afterwards, so a tap cannot reach the controller before it is set up.
        controller.init();
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.loginQQ();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result started by loginQQ reaches controller.uiListener through this call, after the
        // base class has handled the result first.
        Tencent.onActivityResultData(requestCode, resultCode, intent, controller.uiListener);
    }

}
