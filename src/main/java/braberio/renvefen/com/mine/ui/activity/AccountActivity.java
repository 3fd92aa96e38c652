/*
 * Shows the signed-in account's system name and stored password from the shared UserSession. A
 * check box switches the password between plain text and a fixed mask, and a row opens the
 * reset-password screen. Views are bound in onCreate and filled once by updateViews, and only
 * after that is the check-box listener attached.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.mine.R;

public class AccountActivity extends RenveFenActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView accountIdText;
    public TextView accountPwdsText;
    public TextView accountPwdText;
    public CheckBox showPwdCheck;

    public RelativeLayout accountPwdLayout;
    public RelativeLayout resetPwdLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);
        this.titleBar.setTitleText(getResources().getString(R.string.account_title));

        this.accountIdText = (TextView) findViewById(R.id.account_id);
        this.accountPwdText = (TextView) findViewById(R.id.account_pwd);
        this.showPwdCheck = (CheckBox) findViewById(R.id.account_image1);
        this.accountPwdLayout = (RelativeLayout) findViewById(R.id.account_pwd_rl);
        this.resetPwdLayout = (RelativeLayout) findViewById(R.id.reset_pwd_rl);
        this.resetPwdLayout.setOnClickListener(this);
        this.accountPwdsText = (TextView) findViewById(R.id.account_pwds);

        // This runs before the check-box listener is set, so the first fill comes from the session
        // and not from onCheckedChanged; a field whose session value is missing keeps its layout
        // text.
        this.updateViews();
        this.showPwdCheck.setOnCheckedChangeListener(this);

    }

    /**
     * Each field is set only when its own session value is non-empty; a null user info skips the
     * name but still lets the password be filled.
     */
    public void updateViews() {
        if (UserSession.getInstance().getUserInfo() != null && !StringUtils.isEmpty(UserSession.getInstance().getUserInfo().getSystemName())) {
            this.accountIdText.setText(UserSession.getInstance().getUserInfo().getSystemName());
        }
        if (!StringUtils.isEmpty(UserSession.getInstance().getPassword())) {
            this.accountPwdText.setText(UserSession.getInstance().getPassword());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both branches set the check state to the value just received; CompoundButton notifies
        // listeners only on a real change, so this does not call back into itself.
        if (isChecked == true) {
            showPwdCheck.setBackgroundResource(R.mipmap.show_pwd);
            showPwdCheck.setChecked(true);
            this.accountPwdText.setText(UserSession.getInstance().getPassword());
        } else {
            showPwdCheck.setBackgroundResource(R.mipmap.dismiss_pwd);
            // The mask is a fixed seven-asterisk string, so its length does not follow the real
            // password's length.
            accountPwdText.setText("*******");
            showPwdCheck.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reset_pwd_rl) {
            // An empty map turns into an empty JSON object, so the reset-password route opens with
            // no parameters.
            Map<String, Object> params = new HashMap<>();
            JSONObject json = new JSONObject(params);
            String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.RESET_PWD, json);
            UriRouter.getInstance().open(this, uri);
        }
    }
}
