/*
 * Shows what the user must complete before chatting can be opened, and leaves the data and most
 * actions to OpenChattingConditionPresenter. initViews builds the presenter with this activity,
 * fills every public view field, calls loadData and only then attaches click listeners. Data loads
 * once at creation and again each time a ChattingConditionEvent arrives on the EventBus. Resume
 * and pause are forwarded to the presenter. The bus registration made in onCreate is removed in
 * onDestroy.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.ChattingConditionEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.OpenChattingConditionPresenter;

public class OpenChattingConditionActivity extends RenveFenActivity implements View.OnClickListener{

    /**
     * Built in initViews and used by every later lifecycle hook, event and click, so those all
     * depend on onCreate having run first.
     */
    private OpenChattingConditionPresenter presenter;
    public TextView datePercent;
    public TextView saveDateText;
    public TextView iconStatus;
    public TextView upIcon;
    public TextView albumStatus;
    public TextView upAlbum;
    public TextView bindingPhone;
    public CheckBox serviceCheck;
    public TextView serviceText;
    public TextView chattingText;
    public TextView tipsText;
    public TextView upIconImage;
    public TextView upAlbumImage;
    public TextView bindingPhoneImage;
    public View serviceLayout;
    public View skipLayout;
    public View conditionLayout;
    public TextView skipTimeText;
    public TextView saveDateImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_chatting_condition);
        TitleBar.setTitle(getString(R.string.mine_title_open_chatting));
        // The activity registers on the bus only after initViews, so an incoming event cannot call
        // loadData before the presenter exists.
        initViews();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        presenter = new OpenChattingConditionPresenter(this);
        datePercent = (TextView) findViewById(R.id.open_chatting_datePercent_tv) ;
        saveDateText = (TextView) findViewById(R.id.open_chatting_saveDate_tv) ;
        iconStatus = (TextView) findViewById(R.id.open_chatting_iconStatus_tv) ;
        upIcon = (TextView) findViewById(R.id.open_chatting_upIcon_tv) ;
        albumStatus = (TextView) findViewById(R.id.open_chatting_albumStatus_tv) ;
        upAlbum = (TextView) findViewById(R.id.open_chatting_upAlbum_tv) ;
        bindingPhone = (TextView) findViewById(R.id.open_chatting_bindingPhone_tv) ;
        serviceCheck = (CheckBox) findViewById(R.id.open_chatting_service_ck) ;
        serviceText = (TextView) findViewById(R.id.open_chatting_service_tv) ;
        chattingText = (TextView) findViewById(R.id.open_chatting_tv) ;
        saveDateImage = (TextView) findViewById(R.id.open_chatting_saveDate_iv) ;
        upIconImage = (TextView) findViewById(R.id.open_chatting_upIcon_iv) ;
        upAlbumImage = (TextView) findViewById(R.id.open_chatting_upAlbum_iv) ;
        bindingPhoneImage = (TextView) findViewById(R.id.open_chatting_bindingPhone_iv) ;
        tipsText = (TextView) findViewById(R.id.open_chatting_tips_tv) ;
        serviceLayout = findViewById(R.id.open_chatting_service_ll) ;
        skipLayout = findViewById(R.id.release_chatting_skip_ll);
        conditionLayout = findViewById(R.id.release_chatting_condition_ll);
        skipTimeText = (TextView) findViewById(R.id.release_chatting_skip_time_tv);
        // loadData runs after all view fields are assigned. If the presenter writes to views
        // during this call, none of them is still null.
        presenter.loadData();
        chattingText.setOnClickListener(this);
        bindingPhone.setOnClickListener(this);
        upAlbum.setOnClickListener(this);
        upIcon.setOnClickListener(this);
        saveDateText.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        // The whole row is clickable, so a tap anywhere on it toggles the check box through the
        // last branch of onClick.
        findViewById(R.id.open_chatting_check_rl).setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it the bus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData runs on the UI thread whichever thread posted the
     * event. Only the event's arrival matters; its fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChattingConditionEvent event) {
        if (event != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared one by one and the first match wins. Unknown ids fall through and do
        // nothing.
        if (v.getId() == R.id.open_chatting_saveDate_tv) {
            presenter.onSaveDateClick();
        } else if (v.getId() == R.id.open_chatting_upIcon_tv) {
            // go to upload icon;
            presenter.onUpIconClick();
        } else if (v.getId() == R.id.open_chatting_upAlbum_tv) {
            // go to upload album;
            presenter.onUpAlbumClick();
        } else if (v.getId() == R.id.open_chatting_bindingPhone_tv) {
            // go to bind phone;
            presenter.onBindingPhoneClick();
        } else if (v.getId() == R.id.open_chatting_tv) {
            presenter.onChattingClick();
        } else if (v.getId() == R.id.open_chatting_service_tv) {
            // The service text opens a web page whose address comes from ApiConfig under the key
            // "active".
            WebActivity.loadUrl(OpenChattingConditionActivity.this, ApiConfig.getInstance().getUrl("active"));
        } else if (v.getId() == R.id.open_chatting_check_rl) {
            // Flips the check state. It acts the same as CheckBox.toggle.
            if (serviceCheck.isChecked()) {
                serviceCheck.setChecked(false);
            } else {
                serviceCheck.setChecked(true);
            }
        }
    }
}
