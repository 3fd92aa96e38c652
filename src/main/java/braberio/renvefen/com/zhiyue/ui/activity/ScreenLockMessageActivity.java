/*
 * Shows an incoming message over the lock screen, turning the screen on and using intent extras
 * for the sender's nickname and text. onCreate and onNewIntent both load the extras and refresh
 * the views, so a later message replaces the current one. A tap on the message area or back closes
 * the popup. The tap opens the sender's chat only when LockStateManager reports the background
 * state and the device is not locked, and never for sender ids -10002 or -10001. Opening and
 * closing both skip the default transition animation.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.util.HashMap;
import java.util.Map;

import com.logging.config.DebugLog;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.im.common.chat.common.SimpleCommonUtils;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.zhiyue.state.LockStateManager;

/**
 * 锁屏时收到消息，弹出的消息提示界面
 */
public class ScreenLockMessageActivity extends Activity implements View.OnClickListener
{
    private static final String LOG_TAG = ScreenLockMessageActivity.class.getSimpleName();

    private TextView appNameView;
    private TextView nicknameView;
    private TextView msgView;
    private String avatarUrl;
    private String message;
    private String nick;
    private long fromId;
    /**
     * Defaults to 2 when the extra is absent; only 1 picks VCHAT in openChat.
     */
    private int chatType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0); // 取消切Activity时的默认动画

        DebugLog.debug(LOG_TAG, "onCreate");
        // Keeps the screen on, turns it on, shows this window above the keyguard and asks for the
        // keyguard to be dismissed. These are set before setContentView so the window starts out
        // with them.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_screen_lock_message);

        loadIntentExtras(getIntent());
        appNameView = (TextView) findViewById(R.id.asl_app_tv);
        nicknameView = (TextView) findViewById(R.id.asl_nickname_tv);
        msgView = (TextView) findViewById(R.id.asl_msg_tv);
        findViewById(R.id.asl_out_ll).setOnClickListener(this);
        showMessage();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DebugLog.debug(LOG_TAG, "onResume");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        DebugLog.debug(LOG_TAG, "onStart");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        DebugLog.debug(LOG_TAG, "onNewIntent");
        loadIntentExtras(intent);
        showMessage();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        DebugLog.debug(LOG_TAG, "onPause");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        DebugLog.debug(LOG_TAG, "onStop");
    }

    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        DebugLog.debug(LOG_TAG, "onDestroy");
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() != R.id.asl_out_ll)
        {
            return;
        }
        // In any other lock state the tap only closes the popup.
        if ((LockStateManager.getInstance().getState() == LockStateManager.STATE_BACKGROUND
                && !LockStateManager.getInstance().isLocked()))
        {
            if (fromId == -10002L
                    || fromId == -10001L)
            {
                finish();
                return;
            } else
            {
                openChat();
            }
        }
        finish();
    }

    /**
     * A null intent keeps the last values; missing extras give null strings, fromId -1 and
     * chatType 2.
     */
    private void loadIntentExtras(Intent intent)
    {
        if (intent != null)
        {
            this.avatarUrl = intent.getStringExtra("msg_key_avatar_url");
            this.nick = intent.getStringExtra("msg_key_nick");
            this.message = intent.getStringExtra("msg_key_message");
            this.fromId = intent.getLongExtra("msg_key_fromid", -1l);
            this.chatType = intent.getIntExtra("msg_key_ischat", 2);
        }
    }

    private void showMessage()
    {
        // The app name line is refreshed on every call, whatever the extras hold.
        appNameView.setText(PhoneUtils.getAppname() + getString(R.string.chumo_msg_msg));

        // avatarUrl only gates the update here, since no avatar is drawn on this screen. With an
        // empty URL the nickname and message views keep their previous text.
        if (!TextUtils.isEmpty(avatarUrl))
        {
            SimpleCommonUtils.spannableEmoticonFilter(msgView, message);
            nicknameView.setText(nick);
        }
    }

    private void openChat()
    {
        // The sender id goes into the route data as text, so 12345 becomes "12345", with a
        // nickname and avatar URL that may be null.
        Map<String, String> data = new HashMap<String, String>();
        data.put("chatId", String.valueOf(fromId));
        data.put("chatNickName", nick);
        data.put("chatAvatarUrl", avatarUrl);

        if (chatType == 1)
        {
            String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.VCHAT, new org.json.JSONObject(data));
            UriRouter.getInstance().open(this, uriPath);
        } else
        {
            String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.CHAT, new org.json.JSONObject(data));
            UriRouter.getInstance().open(this, uriPath);
        }
    }

}
