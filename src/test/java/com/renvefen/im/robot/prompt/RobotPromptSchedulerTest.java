/*
 * Checks that one run of the prompt timer's task turns a line of the robot catalogue into a stored
 * message from robot member "9" to user "2" and raises exactly one notification. The catalogue
 * must already be in RobotMsgDB, so the test first loads it through RobotMsgScheduler and waits,
 * and only then runs the prompt.
 */
package com.renvefen.im.robot.prompt;

import static com.renvefen.im.connect.ImConnectorTest.await;
import static com.renvefen.im.connect.ImConnectorTest.notifications;
import static com.renvefen.im.connect.ImConnectorTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.MsgInfoDB;
import com.renvefen.im.chat.db.RobotMsgDB;
import com.renvefen.im.connect.ImConnectorTest;
import com.renvefen.im.robot.reply.RobotMsgScheduler;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A robot prompt comes in as a message from a robot member, with a line of the server's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class RobotPromptSchedulerTest {

    @Before
    public void setUp() throws Exception {
        ImConnectorTest.startApp();
    }

    @After
    public void tearDown() throws Exception {
        ImConnectorTest.stopApp();
    }

    @Test
    public void promptStoresTheRobotsMessageAndNotifies() throws Exception {
        // Member "9" is the sender whose last message with user "2" is read back below.
        ImConnectorTest.member("9", "x", "Robo", "2");
        server.putRobotMsg("1", "Hello there");
        server.putRobotMsg("2", "What are you up to?");
        server.putRobotMsg("3", "Nice to meet you");
        // The catalogue is stored asynchronously, so the next line polls until findByType("3")
        // finds something; the prompt runs only after that.
        RobotMsgScheduler.getInstance().triggerRobotMsgs();
        await(() -> RobotMsgDB.getInstance().findByType("3", RuntimeEnvironment.getApplication()) != null);

        // The prompt timer's task.
        RobotPromptScheduler.getInstance().runPromptOne();
        // Both conditions are awaited together because the stored message and the notification may
        // land at different moments; exactly one notification is required.
        await(() -> MsgInfoDB.getInstance().obtainMsgLastInfo("9", "2") != null && notifications() == 1);
        MsgInfo got = MsgInfoDB.getInstance().obtainMsgLastInfo("9", "2");
        // Any of the three texts passes, since the test does not fix which catalogue line the
        // prompt picks.
        assertTrue(Arrays.asList("Hello there", "What are you up to?", "Nice to meet you").contains(got.getMsg()));
        // Type "2" is the direction that ReplyStateTest shows counts as replied.
        assertEquals("2", got.getType());
        assertEquals("0", got.getMsgState());
    }
}
