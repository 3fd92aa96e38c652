/*
 * Exchange screen: a phone input, three info texts and a button are bound to public fields, and
 * each tap on the button calls requestExchange on ExchangeController.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.ExchangeController;

public class ExchangeFeeActivity extends RenveFenActivity {

    public EditText phoneEdit;
    public Button exchangeButton;
    public TextView info1Text;
    public TextView info2Text;
    public TextView info3Text;
    ExchangeController controller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchangefee);
        // The controller is built before the views are looked up, so it gets only the activity
        // here. The fields are bound before the click listener exists, so they are set by the time
        // requestExchange can run.
        controller = new ExchangeController(this);
        titleBar.setTitleText(getString(R.string.exchange_fee));

        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        info1Text = (TextView) findViewById(R.id.change_text_info1);
        info2Text = (TextView) findViewById(R.id.change_text_info2);
        info3Text = (TextView) findViewById(R.id.change_text_info3);
        exchangeButton = (Button) findViewById(R.id.exchange_bt);

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.requestExchange();
            }
        });
    }
}
