/*
 * Screen for publishing a chatting offer or, when started with fromType 1, altering one. onCreate
 * finds every view into public fields, hands itself to ReleaseChattingPresenter and sends each
 * click to a presenter call. Each edit of the price field calls refreshPriceState again. A
 * RefreshEvent posted on EventBus reloads the info with loadChattingInfo(false). Bus registration
 * in onCreate is paired with unregistration in onDestroy.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.RefreshEvent;
import braberio.renvefen.com.framework.util.ClickUtils;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ReleaseChattingPresenter;

public class MineReleaseChattingActivity extends RenveFenActivity implements View.OnClickListener {
    private ReleaseChattingPresenter presenter;
    public TextView recordVoiceText;
    public TextView addLabelText;
    public View recordVoiceLayout;
    public View addLabelLayout;
    public View serviceLayout;
    public EditText priceEditText;
    public TextView qualityNumText;
    public TextView addProfitText;
    public TextView voiceStatusText;
    public TextView serviceStatusText;
    public TextView voiceText;
    public TextView serviceText;
    /**
     * Read from the "fromType" intent extra, defaulting to 0. Only the value 1 selects alter mode
     * with a record link in the title bar; any other value shows the release title.
     */
    public int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_chatting);
        presenter = new ReleaseChattingPresenter(this);
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 1) {
            titleBar.setTitleText(this.getString(R.string.mine_title_alter_chatting));
            titleBar.setRightText(this.getString(R.string.mine_title_chatting_record));

            // In alter mode only, the right title text opens the chatting record through the
            // presenter.
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showChattingRecord();
                }
            });

        } else {
            titleBar.setTitleText(this.getString(R.string.mine_title_release_chatting));
        }

        recordVoiceLayout = findViewById(R.id.release_chatting_recordVoice_rl);
        addLabelLayout = findViewById(R.id.release_chatting_addLabel_rl);
        serviceLayout = findViewById(R.id.release_chatting_service_rl);
        recordVoiceText = (TextView) findViewById(R.id.release_chatting_recordVoice_tv);
        addLabelText = (TextView) findViewById(R.id.release_chatting_addLabel_tv);
        priceEditText = (EditText) findViewById(R.id.release_chatting_price_et);
        qualityNumText = (TextView) findViewById(R.id.release_chatting_qualityNum_tv);
        addProfitText = (TextView) findViewById(R.id.release_chatting_addProfit_tv);
        serviceStatusText = (TextView) findViewById(R.id.release_chatting_service_status_tv);
        voiceStatusText = (TextView) findViewById(R.id.release_chatting_voice_status_tv);
        serviceText = (TextView) findViewById(R.id.release_chatting_service_tv);
        voiceText = (TextView) findViewById(R.id.release_chatting_voice_tv);

        // These run only after every view field is assigned. The first load passes true, while
        // event-driven reloads pass false. refreshPriceState runs once here because the text
        // watcher fires only on later edits, so the initial price state would otherwise never be
        // computed.
        presenter.loadChattingInfo(true);
        presenter.refreshPriceState();

        findViewById(R.id.release_chatting_tv).setOnClickListener(this);
        recordVoiceLayout.setOnClickListener(this);
        addLabelLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        addProfitText.setOnClickListener(this);
        // Must stay paired with the unregister in onDestroy. EventBus keeps a reference to each
        // registered subscriber, so it would otherwise keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);

        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every insertion or deletion, so the price state is recomputed per
                // character rather than once editing ends.
                presenter.refreshPriceState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.release_chatting_recordVoice_rl) {
            presenter.recordVoice();
        } else if (v.getId() == R.id.release_chatting_addLabel_rl) {
            presenter.addLabel();
        } else if (v.getId() == R.id.release_chatting_service_rl) {
            presenter.selectService();
        } else if (v.getId() == R.id.release_chatting_tv) {
            // Only the release action is gated by ClickUtils.isClickAllowed. The three row clicks
            // reach the presenter on every tap.
            if (ClickUtils.isClickAllowed()) {
                presenter.releaseChatting();
            }

        } else if (v.getId() == R.id.release_chatting_addProfit_tv) {
            // Opens a web page at the URL that ApiConfig holds under the key "add_profit".
            WebActivity.loadUrl(MineReleaseChattingActivity.this, ApiConfig.getInstance().getUrl("add_profit"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter can update views directly. A null event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event != null) {
            presenter.loadChattingInfo(false);
        }
    }
}
