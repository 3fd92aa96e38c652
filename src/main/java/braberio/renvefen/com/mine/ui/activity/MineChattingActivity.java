/*
 * Manages the user's chat service settings and earnings screen, with every action delegated to a
 * ChattingPresenter. onCreate builds the presenter, sets up the title bar, whose right text opens
 * the chat records, and finds the views. It then requests a first load with false and registers on
 * the EventBus. Six controls route through onClick. Some open presenter flows, and one opens a web
 * page directly. A ChattingEvent reloads with true. Lifecycle calls are forwarded too: onPause
 * calls presenter.pause, and onDestroy unregisters and then releases the presenter.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.ChattingEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.ChattingPresenter;
import braberio.renvefen.com.mine.flowlayout.TagFlowLayout;

public class MineChattingActivity extends RenveFenActivity implements View.OnClickListener{
    /**
     * View fields are public and the presenter receives this activity, so they are reachable from
     * it. Most of them only display data and have no click listener.
     */
    public LoaderImageView avatarImage;
    public TextView nickNameTv;
    public TextView toKnowTv;
    public TextView countTv;
    public TextView closeTv;
    public TextView alterTv;
    public TextView statusTv;
    public TextView priceTv;
    public TextView maxPriceTv;
    public TextView voiceLengthTv;
    public TextView serviceTv;
    public TextView serviceStatusTv;
    public TextView scoreTv;
    public TextView peopleNumTv;
    public TextView timeTv;
    public TextView incomeTv;
    public TextView toExchangeTv;
    public TextView closeTypeTv;
    public TagFlowLayout tagFlowLayout;
    public View voiceLayout ;
    public TextView voiceStatusTv;
    public ImageView voicePlayIv;
    public TextView canExchangeTv;
    public TextView voiceEmptyTv;

    private ChattingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_chatting);
        // Built first so the title bar's right-click listener and every later click already have a
        // presenter to call.
        presenter = new ChattingPresenter(this);
        setupPage();
        TitleBar.setTitle(getString(R.string.mine_title_chatting));
        TitleBar.setRightText(getString(R.string.mine_title_chatting_record));
        TitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    presenter.openChattingRecord();
            }
        });
        initViews();
        // The first load passes false, while reloads triggered by a ChattingEvent pass true. The
        // presenter alone decides what the flag changes.
        presenter.loadChattingInfo(false);
        // Registered after the first load has been requested, so events only ever trigger reloads,
        // never the initial load.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        avatarImage = (LoaderImageView) findViewById(R.id.mine_chatting_icon_iv);
        nickNameTv = (TextView) findViewById(R.id.mine_chatting_nickName_tv);
        toKnowTv = (TextView) findViewById(R.id.mine_chatting_toKnow_tv);
        countTv = (TextView) findViewById(R.id.mine_chatting_count_tv);
        closeTv = (TextView) findViewById(R.id.mine_chatting_close_tv);
        alterTv = (TextView) findViewById(R.id.mine_chatting_alter_tv);
        statusTv = (TextView) findViewById(R.id.mine_chatting_status_tv);
        priceTv = (TextView) findViewById(R.id.mine_chatting_price_tv);
        maxPriceTv = (TextView) findViewById(R.id.mine_chatting_max_price_tv);
        voiceLengthTv = (TextView) findViewById(R.id.mine_chatting_voice_length_tv);
        serviceTv = (TextView) findViewById(R.id.mine_chatting_service_tv);
        serviceStatusTv = (TextView) findViewById(R.id.mine_chatting_service_status_tv);
        scoreTv = (TextView) findViewById(R.id.mine_chatting_score_tv);
        peopleNumTv = (TextView) findViewById(R.id.mine_chatting_peopleNum_tv);
        timeTv = (TextView) findViewById(R.id.mine_chatting_time_tv);
        incomeTv = (TextView) findViewById(R.id.mine_chatting_income_tv);
        toExchangeTv = (TextView) findViewById(R.id.mine_chatting_toExchange_tv);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.mine_chatting_flowlayout);
        closeTypeTv = (TextView) findViewById(R.id.mine_chatting_closeType_tv);
        voiceLayout = findViewById(R.id.mine_chatting_voice_ll);
        voiceStatusTv = (TextView) findViewById(R.id.mine_chatting_voice_status_tv);
        voicePlayIv = (ImageView) findViewById(R.id.mine_chatting_voice_play_iv);
        canExchangeTv = (TextView) findViewById(R.id.mine_chatting_canExchange_tv);
        voiceEmptyTv = (TextView) findViewById(R.id.mine_chatting_voice_empty_tv);

        // Only these six views take clicks. Price, score, income and the other text views are
        // display-only here.
        toKnowTv.setOnClickListener(this);
        alterTv.setOnClickListener(this);
        toExchangeTv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        closeTypeTv.setOnClickListener(this);




    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.mine_chatting_alter_tv){
            presenter.editChattingSettings();
        }else if(v.getId() == R.id.mine_chatting_toKnow_tv){
            // Unlike the other branches, this one bypasses the presenter and opens a WebActivity.
            // The URL comes from ApiConfig under the key understand_CHATTING.
            WebActivity.loadUrl(this, ApiConfig.getInstance().getUrl("understand_CHATTING"));
        }else if(v.getId() == R.id.mine_chatting_toExchange_tv){
            presenter.exchangeIncome();
        }else if(v.getId() == R.id.mine_chatting_close_tv){
            presenter.closeChatting();
        }else if(v.getId() == R.id.mine_chatting_voice_ll){
            presenter.playVoice();
        }else if(v.getId() == R.id.mine_chatting_closeType_tv) {
            presenter.selectCloseType();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering before release means no ChattingEvent can start a reload on a presenter
        // that has already been released.
        presenter.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChattingEvent event) {
        // Any non-null event reloads the screen with the flag set to true, whatever the event
        // holds.
        if (event != null) {
            presenter.loadChattingInfo(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only at destroy, so the presenter is told each time the screen
        // leaves the foreground.
        presenter.pause();
    }
}
