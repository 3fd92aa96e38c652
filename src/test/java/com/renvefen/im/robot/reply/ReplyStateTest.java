/*
 * Checks that ReplyState.computeReplyState decides between asked and replied from the type
 * (direction) of a conversation's stored message. Every message written by stored has the same
 * kind, state, text and property, so only the direction differs between the two cases.
 */
package com.renvefen.im.robot.reply;

import static org.junit.Assert.assertEquals;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.connect.ImConnectorTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The robot's next reply follows the direction of the conversation's messages, not their kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class ReplyStateTest {

    @Before
    public void setUp() throws Exception {
        ImConnectorTest.startApp();
    }

    @After
    public void tearDown() throws Exception {
        ImConnectorTest.stopApp();
    }

    /**
     * Writes one text message for user "2" with the given friend, direction and property,
     * replacing any row that insertOrReplace treats as the same.
     */
    private static void stored(String friendId, String direction, String property) {
        MsgInfo msg = new MsgInfo();
        msg.setFrendId(friendId);
        msg.setCurrentUserId("2");
        msg.setType(direction);
        msg.setmType("2");
        msg.setMsgState("1");
        msg.setMsg("text");
        msg.setMsgProperty(property);
        // 10 * 60000 ms is 600000 ms, so the message is dated ten minutes in the past.
        msg.setCreatTime(DateUtils.formatDateTime(System.currentTimeMillis() - 10 * 60000));
        MsgInfoDB.getInstance().insertOrReplace(msg);
    }

    @Test
    public void sentTextAsksReceivedTextReplies() {
        // Friends "7" and "8" keep the two conversations apart, so the second insert cannot become
        // the last message of the first.
        stored("7", "1", "1");
        assertEquals(ReplyState.stateAsked, ReplyState.computeReplyState("7", "2"));
        stored("8", "2", "1");
        assertEquals(ReplyState.stateReplied, ReplyState.computeReplyState("8", "2"));
    }
}
