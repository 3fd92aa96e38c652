/*
 * Phone-binding screen with two input fields, a code text, a finish button and two sections. All
 * of them are bound to fields and then handed to BindingController, whose init runs after every
 * lookup.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.BindingController;

public class BinDingPhoneActivity extends RenveFenActivity {
    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView smsCodeText;
    public Button finishButton;

    private BindingController controller;
    View layout1;
    View layout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        // The layout is the older screen's, with its own bar; the base title bar stands in for it.
        findViewById(R.id.activity_title_bar_layout).setVisibility(View.GONE);
        // This is the only title shown, because the layout's own bar is hidden just above.
        titleBar.setTitleText(getResources().getString(R.string.binding_phone_title));


        // The views are still null at this point, so the constructor receives only the activity
        // reference; the fields are read once init runs.
        controller = new BindingController(this);

        phoneEdit = (EditText) findViewById(R.id.editText1);
        codeEdit = (EditText) findViewById(R.id.editText2);
        smsCodeText = (TextView) findViewById(R.id.smsCode);
        finishButton = (Button) findViewById(R.id.finish);
        layout1 = findViewById(R.id.binding_layout1);
        layout2 = findViewById(R.id.binding_layout2);
        // This runs after all six lookups, including the two section views, so the controller sees
        // the fields already assigned.
        controller.init();


        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }
}
