/*
 * Shows a short popup without animation, with a sender's avatar, nickname and message taken from
 * intent extras, and lets a tap open the matching chat screen. onCreate and onNewIntent both run
 * loadIntentExtras and then showMessage, so a newer intent replaces the message on screen. Each of
 * them also starts the countdown that closes the popup after about ten seconds. The popup also
 * closes on back, on a touch in the lower part of the window, or after a tap on the message area.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.utils.DensityUtils;
import com.logging.config.DebugLog;
import com.renvefen.im.common.chat.common.SimpleCommonUtils;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.ImageOptions;

/**
 * App在后台时，弹出提示消息的页面
 */
public class BackgroundMessageActivity extends Activity implements View.OnClickListener
{
    private LoaderImageView avatarView;
    private TextView nicknameView;
    private TextView messageView;
    private String avatarUrl;
    private String nick;
    private String message;
    private long fromId;
    /**
     * Defaults to 2 when the extra is missing; only 1 selects the VCHAT route, and any other value
     * selects CHAT.
     */
    private int chatType = 2;

    /**
     * Ticks every 10 s over 60 s. The first tick comes right at start with about 60000 ms left and
     * does nothing. The next comes with about 50000 ms left, passes the check and closes the
     * popup, roughly ten seconds after start, so onFinish is not the exit path.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(60 * 1000, 10 * 1000)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            if (millisUntilFinished <= 50 * 1000)
            {
                countdownTimer.cancel();
                finish();
            }
        }

        @Override
        public void onFinish()
        {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Has to come before setContentView, because the window feature request throws once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        DebugLog.debug("BackgroundMessageActivity", "onCreate");
        setContentView(R.layout.activity_background_message);

        loadIntentExtras(getIntent());
        avatarView = (LoaderImageView) findViewById(R.id.bgm_avatar_iv);
        nicknameView = (TextView) findViewById(R.id.bgm_nickname_tv);
        messageView = (TextView) findViewById(R.id.bgm_msg_tv);
        findViewById(R.id.bgm_in_ll).setOnClickListener(this);
        showMessage();
        countdownTimer.start();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DebugLog.debug("BackgroundMessageActivity", "onResume");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        DebugLog.debug("BackgroundMessageActivity", "onNewIntent");
        // Cancels before reloading so the new message gets a full ten seconds from restart,
        // instead of inheriting what is left of the old countdown.
        countdownTimer.cancel();
        loadIntentExtras(intent);
        showMessage();
        countdownTimer.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only touches that no child view consumed reach here. Those whose y is below the 50 dp
        // mark, converted by DensityUtils, dismiss the popup.
        if (event.getY() > DensityUtils.dip2px(getBaseContext(), 50))
        {
            countdownTimer.cancel();
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() != R.id.bgm_in_ll)
        {
            return;
        }
        // Sender ids -10002 and -10001 open no chat; the popup just closes.
        if (fromId != -10002L
                && fromId != -10001L)
        {
            // The route data carries the sender id as text, so 12345 becomes "12345", together
            // with the nickname and avatar URL, which are null if those extras were absent.
            Map<String, String> data = new HashMap<String, String>();
            data.put("chatId", String.valueOf(fromId));
            data.put("chatNickName", nick);
            data.put("chatAvatarUrl", avatarUrl);

            if (chatType == 1)
            {
                String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.VCHAT, new org.json.JSONObject(data));
                UriRouter.getInstance().open(BackgroundMessageActivity.this, uriPath);
            } else
            {
                String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.CHAT, new org.json.JSONObject(data));
                UriRouter.getInstance().open(BackgroundMessageActivity.this, uriPath);
            }
            countdownTimer.cancel();
            finish();
        } else
        {
            finish();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        DebugLog.debug("BackgroundMessageActivity", "onPause");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DebugLog.debug("BackgroundMessageActivity", "onDestroy");
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs after super.finish to suppress the exit animation, matching the zero transition set
        // in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed()
    {
        countdownTimer.cancel();
        finish();
    }

    private void loadIntentExtras(Intent intent)
    {
        // A null intent leaves the previous values in place. Missing extras give null strings,
        // fromId -1 and chatType 2.
        if (intent != null)
        {
            this.avatarUrl = intent.getStringExtra("msg_key_avatar_url");
            this.nick = intent.getStringExtra("msg_key_nick");
            this.message = intent.getStringExtra("msg_key_message");
            this.fromId = intent.getLongExtra("msg_key_fromid", -1L);
            this.chatType = intent.getIntExtra("msg_key_ischat", 2);
        }
    }

    private void showMessage()
    {
        // With an empty or missing avatar URL nothing is updated, so the nickname and message
        // views keep whatever they showed before.
        if (!TextUtils.isEmpty(avatarUrl))
        {
            ImageLoader.getInstance()
                    .displayImage(avatarView, avatarUrl, new ImageOptions.Builder().setCornerRadius(10).build());
            SimpleCommonUtils.spannableEmoticonFilter(messageView, message);
            nicknameView.setText(nick);
        }
    }

}
