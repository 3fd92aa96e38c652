/*
 * Turns a notification tap into navigation and then closes without showing a screen of its own.
 * When the intent's click flag is set and a user is logged in, it opens the VCHAT or CHAT route
 * for the sender. It does so only if the notification was addressed to the current user id and the
 * sender is not -10002 or -10001. When no user is logged in, it starts WelcomeActivity and posts
 * the chat details as a sticky PendingChatEvent, which EventBus keeps for a subscriber that
 * registers later.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.framework.event.PendingChatEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.base.BaseActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;

public class NotificationOnClickParseActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        handleNotification(getIntent());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        handleNotification(intent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void handleNotification(Intent intent)
    {
        if (intent == null)
            return;
        boolean isClickedNotification = intent.getBooleanExtra("notifi_type_key", false);
        // Without the flag nothing is done, and the activity is not finished here.
        if (isClickedNotification)
        {
            String toId = intent.getStringExtra("notifi_to_id_key");
            String fromId = intent.getStringExtra("notifi_from_id_key");
            // A missing type defaults to 2, which routes to CHAT; only 1 routes to VCHAT.
            int chatType = intent.getIntExtra("notifi_ischat_key", 2);
            if (AppSession.getInstance().isLoggedIn())
            {
                // Compares as text: user id 12345 matches only toId "12345". A null or different
                // toId opens nothing, but the activity still finishes below.
                if (String.valueOf((AppSession.getInstance().getUserId())).equals(toId))
                {
                    if (!TextUtils.isEmpty(fromId) && (fromId.equals("-10002") || fromId.equals("-10001")))
                    {
                        finish();
                        return;
                    }
                    Map<String, String> data = new HashMap<String, String>();
                    data.put("chatId", intent.getStringExtra("notifi_from_id_key"));
                    data.put("chatNickName", intent.getStringExtra("notifi_nickname_key"));
                    data.put("chatAvatarUrl", intent.getStringExtra("notifi_avatar_key"));
                    if (chatType == 1)
                    {
                        String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.VCHAT, new org.json.JSONObject(data));
                        UriRouter.getInstance().open(NotificationOnClickParseActivity.this, uriPath);
                    } else
                    {
                        String uriPath = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.CHAT, new org.json.JSONObject(data));
                        UriRouter.getInstance().open(NotificationOnClickParseActivity.this, uriPath);
                    }
                }

            } else
            {
                // The event is posted as sticky so it stays available after this activity has
                // finished.
                startActivity(new Intent(this, WelcomeActivity.class));
                PendingChatEvent event = new PendingChatEvent(
                        intent.getStringExtra("notifi_from_id_key"),
                        toId,
                        intent.getStringExtra("notifi_nickname_key"),
                        intent.getStringExtra("notifi_avatar_key"),
                        intent.getIntExtra("notifi_ischat_key", 2));
                EventBus.getDefault().postSticky(event);
            }
            finish();
        }
    }


}
