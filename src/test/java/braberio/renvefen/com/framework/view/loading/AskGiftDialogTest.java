/*
 * Seeds the launcher's test server with members of both sexes, some granted VIP, signs in a member
 * of sex 1 and opens AskGiftDialog. The grid must hold only the VIP members of the other sex.
 * Tapping a cell's picture must start ChatActivity with that member's id as chatId.
 */
package braberio.renvefen.com.framework.view.loading;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.framework.R;
import server.AppServer;

/** The dialog lists the VIP members of the other sex; a tap opens the chat with one. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AskGiftDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        // Kept so member can add users and grant VIP.
        server = StartLauncher.server();
    }

    /**
     * Puts a member on the server, grants VIP when asked, and returns userId so it can be used
     * inline.
     */
    private static String member(String userId, String nickName, int sex, boolean vip) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("password", "pw");
        user.put("nickName", nickName);
        user.put("sex", sex);
        server.putUser(user);
        if (vip) {
            server.me.grantVip(userId, 1001, "2099-12-31");
        }
        return userId;
    }

    @Test
    public void listsTheVipMembersOfTheOtherSexAndATapOpensTheChat() throws Exception {
        LoginInfo login = new LoginInfo();
        // The signed-in member is 960001, of sex 1.
        login.userId = member("960001", "Me", 1, false);
        login.password = "pw";
        LoginUserInfo.saveUser(login);
        // Ann is a VIP of sex 2, Bea is of sex 2 without VIP, and Carl is a VIP of sex 1, so Ann
        // is the only one to list.
        member("960002", "Ann", 2, true);
        member("960003", "Bea", 2, false);
        member("960004", "Carl", 1, true);

        AskGiftDialog dialog = Robolectric.buildActivity(AskGiftDialog.class).setup().get();
        StartLauncher.idle(2);
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.dialog_ask_gift_recycler);
        assertEquals(1, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", ((TextView) cell.itemView.findViewById(R.id.item_ask_gift_name_tv)).getText().toString());
        StartLauncher.show(dialog, 53);

        // The tap goes to the cell's picture, not the whole cell.
        cell.itemView.findViewById(R.id.item_ask_gift_iv).performClick();
        Intent opened = StartLauncher.nextStarted(1);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat opens with Ann's id, 960002.
        assertEquals("960002", opened.getStringExtra("chatId"));
    }
}
