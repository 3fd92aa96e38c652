package com.renvefen.braberio.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.ui.activity.AccountRegistActivity;

/**
 * First page of registration after a QQ/WeChat sign-in: the member says whether he is a man (1)
 * or a woman (2), and the account is registered with that sex. The context must be an
 * AccountRegistActivity.
 */
public class PageView1 extends LinearLayout implements View.OnClickListener {

    private final AccountRegistActivity activity;
    private final Button boyButton;

    public PageView1(Context context) {
        super(context);
        // A context that is not an AccountRegistActivity throws ClassCastException here.
        activity = (AccountRegistActivity) context;
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.reg_pick_sex);
        addView(title);
        boyButton = new Button(context);
        boyButton.setText(R.string.start_boy);
        boyButton.setOnClickListener(this);
        addView(boyButton);
        Button girlButton = new Button(context);
        girlButton.setText(R.string.start_girl);
        girlButton.setOnClickListener(this);
        addView(girlButton);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the boy button registers as "2".
        activity.requestRegist(v == boyButton ? "1" : "2");
    }
}
