/*
 * Shows a one-time guide for setting a greeting message, with sample messages and pictures, an
 * input box with a live character count, and buttons that go to FateGuidePresenter. On create it
 * stores a per-user flag that the guide has been shown. Skip in the title bar, the back button of
 * the title bar and the system back key all go to guidePresenter.skip. The settings tip opens
 * DepositManageActivity.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.FateGuidePresenter;

public class FateAssistantGuideActivity extends RenveFenActivity implements View.OnClickListener{

    /**
     * Loaded from the fate_deposit_msgs array in initViews; index 0 is shown first.
     */
    public String[] guideMsgs;
    /**
     * Three pictures shown beside the sample message; the first is shown on open.
     */
    public int[] guidePics;
    public EditText inputEdit;
    public TextView submitText, changeText, countText, tipsText;
    public ImageView userIcon;
    public TextView userMsgText;

    private FateGuidePresenter guidePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fate_assistant_guide);
        // remember per user that the guide has been shown
        SharedPreferenceUtils.setBoolean("is_show_fateAssistantGuide" + AppSession.getInstance().getUserId(), true);
        initViews();
    }

    private void initViews() {
        guideMsgs = getResources().getStringArray(R.array.fate_deposit_msgs);
        guidePics = new int[]{R.mipmap.pic1, R.mipmap.pic2, R.mipmap.pic3};
        guidePresenter = new FateGuidePresenter(this);
        TitleBar.setTitle(getString(R.string.mine_msg_fate_title));
        TitleBar.setRightText(getString(R.string.chumo_msg_upload_icon_skip));
        TitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title button skips instead of just closing the screen.
                guidePresenter.skip();
            }
        });

        TitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidePresenter.skip();
            }
        });

        inputEdit = (EditText) findViewById(R.id.fate_et);
        submitText = (TextView) findViewById(R.id.fate_summit_tv);
        changeText = (TextView) findViewById(R.id.fate_change_tv);
        userIcon = (ImageView) findViewById(R.id.fate_user_icon);
        userMsgText = (TextView) findViewById(R.id.fate_user_msg_tv);
        countText = (TextView) findViewById(R.id.fate_et_num_tv);
        tipsText = (TextView) findViewById(R.id.fate_setting_tips_tv);
        // Shows the first entry of both arrays, so the string array must have at least one item.
        userMsgText.setText(guideMsgs[0]);
        userIcon.setBackgroundResource(guidePics[0]);

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length: typing "hello" shows "5". The "" + forces a String so
                // setText does not treat the int as a resource id.
                countText.setText("" + s.length());
                countText.setTextColor(getResources().getColor(R.color.Black_E));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitText.setOnClickListener(this);
        changeText.setOnClickListener(this);
        tipsText.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving the screen here depends on what skip does.
        guidePresenter.skip();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fate_summit_tv){
            guidePresenter.submit();
        }
        else if (v.getId() == R.id.fate_change_tv){
            guidePresenter.change();
        }
        else if(v.getId() == R.id.fate_setting_tips_tv){
            // Opens the message settings directly, without closing this guide.
            startActivity(new Intent(this, DepositManageActivity.class));
        }
    }
}
