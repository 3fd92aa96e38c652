/*
 * Builds a UIPath.CHAT URI from JSON parameters and opens it through UriRouter. It checks that the
 * started intent targets ChatActivity, carries chatId under the extra SEND_CHAT_ACTIVITY_USERID,
 * and gives the nickname back through getParam.
 */
package braberio.renvefen.com.framework.uriprotocol;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam.UIParam;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam.UIPath;

/** A UIPath URI opens the screen that is built for its path, with its parameters. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the launcher's test server once for the class.
        StartLauncher.startServer();
    }

    @Test
    public void chatUriOpensTheChatScreenWithTheMember() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> params = new HashMap<String, String>();
        params.put("chatId", "7");
        // The ampersand and spaces check that the value survives being put into the URI and read
        // back.
        params.put("chatNickName", "Lin & Co");
        UriRouter.getInstance().open(from, UIInterpreterParam.buildUri(UIPath.CHAT, new JSONObject(params)));

        // Takes the intent the router started.
        Intent opened = StartLauncher.nextStarted(1);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("SEND_CHAT_ACTIVITY_USERID"));
        // The nickname comes back whole, ampersand included.
        assertEquals("Lin & Co", UIInterpreterParam.getParam(UIParam.CHAT_NICK_NAME, opened));
    }
}
