/*
 * Drives the real chat screen under Robolectric so that the app's user, member 2, records a voice
 * message for member 1, who listens through a bare IM client, and checks what reaches her. setUp
 * starts the app and test server through ImConnectorTest, adjusts the saved user, points voice
 * uploads at the test server, and logs in Ann and then the app. recordAVoice opens ChatActivity
 * and holds the voice button for just over a second. Each test then either polls Ann's queue for
 * the body or waits for the failure toast, and tearDown undoes the shared static state.
 */
package com.renvefen.im.chat.ui;

import static com.renvefen.im.connect.ImConnectorTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.common.cache.UserPrefs;
import com.renvefen.entity.ToolUserInfo;
import com.renvefen.im.chat.im.YSClient;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;
import com.renvefen.im.common.httpurl.RealmName;
import com.renvefen.im.connect.ImConnector;
import com.renvefen.im.connect.ImConnectorTest;
import com.talratia.im.client.ImClient;
import com.talratia.im.client.ImClientTest;
import com.talratia.im.client.domain.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import sj.keyboard.widget.AudioRecordButton;

/**
 * Member 2 ("Bob", a woman, so her chat is open) sends a voice message to member 1 ("Ann", a bare
 * IM client on another phone).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstanceUtilApplication.class)
public class VoiceMessageTest {

    /** What Ann's phone receives: the message bodies. */
    static class Received extends ImClientTest.Events {
        /**
         * Bounded at 10, and add throws IllegalStateException if an eleventh body arrives before
         * the test polls.
         */
        final BlockingQueue<JSONObject> bodies = new ArrayBlockingQueue<JSONObject>(10);

        @Override
        public void onMessageReceived(Message message) {
            // The cast assumes each received message carries a fastjson JSONObject; any other
            // payload throws ClassCastException on the client's listener.
            bodies.add((JSONObject) message.getObject());
        }
    }

    private final Received annSees = new Received();
    private ImClient ann;
    /**
     * Set only inside recordAVoice, so it stays null when a test fails earlier, which tearDown
     * checks.
     */
    private ActivityController<ChatActivity> chatScreen;

    @Before
    public void setUp() throws Exception {
        ImConnectorTest.startApp();
        ToolUserInfo me = UserPrefs.getUserInfo();
        // The saved info is read, changed and saved back, so what startApp stored (userId 2,
        // password pb) is kept.
        me.sex = "2";
        UserPrefs.saveUserInfo(me);
        // Voice uploads go to this address, so it must point at the test server before recording;
        // the failure test replaces it.
        RealmName.REALM_IM_FILE_SERVICE = ImConnectorTest.server.getHttpUrl();
        ann = ImConnectorTest.annLogsIn(annSees);
        // Ann is connected first, so the app's message has someone to reach; await then runs the
        // main looper until the server lists user 2 online.
        ImConnector.getInstance().login(2L, "pb");
        await(() -> ImConnectorTest.server.isOnline("2"));
    }

    @After
    public void tearDown() throws Exception {
        // The parameters are static in YSClient; clearing them keeps the set from the first test
        // out of later ones.
        YSClient.setmRequestParams(null);
        ann.disconnect();
        if (chatScreen != null) {
            // Takes the activity through the rest of its lifecycle after setup() left it resumed.
            chatScreen.pause().stop().destroy();
        }
        ImConnectorTest.stopApp();
    }

    /** Bob opens his chat with Ann and records one second of voice; the recording's file. */
    private File recordAVoice() throws Exception {
        // The extras name the chat partner: user id 1, shown as Ann.
        Intent intent = new Intent().putExtra("SEND_CHAT_ACTIVITY_USERID", "1").putExtra("SEND_CHAT_ACTIVITY_USERNAME", "Ann");
        chatScreen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = chatScreen.get();
        // Her profile comes from the server first.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of about 100 ms: sleeping lets the background answer arrive, and idling
            // runs what it posted to the main thread.
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        AudioRecordButton record = chat.keyboard.getBtnVoice();
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same timestamps, so the one-second length the test expects comes
        // from the 1100 ms sleep between them.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The recorder writes nothing here: the recording is 1600 bytes put in its file.
        Field field = AudioRecordButton.class.getDeclaredField("file");
        field.setAccessible(true);
        // Read only after ACTION_DOWN, so the bytes go into this recording's file.
        File file = (File) field.get(record);
        FileOutputStream out = new FileOutputStream(file);
        // 1600 zero bytes, the length the first test expects back.
        out.write(new byte[1600]);
        out.close();
        Thread.sleep(1100);
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        return file;
    }

    @Test
    public void aRecordedVoiceReachesHerWithItsNameSizeAndSeconds() throws Exception {
        // The app's common request parameters, which the upload starts from.
        YSClient.setmRequestParams(new RequestParams("m7", "1"));
        File file = recordAVoice();
        JSONObject voice = null;
        // Up to 50 rounds of 200 ms (about 10 s); if nothing arrives, voice stays null and the
        // first assert throws NullPointerException.
        for (int i = 0; i < 50 && voice == null; i++) {
            ShadowLooper.idleMainLooper();
            voice = annSees.bodies.poll(200, TimeUnit.MILLISECONDS);
        }
        // The body must carry the recording's own file name, the 1600 bytes written and one second
        // of length.
        assertEquals(5003, voice.getIntValue("type"));
        assertEquals(file.getName(), voice.getString("fileName"));
        assertEquals(1600L, voice.getLongValue("length"));
        assertEquals(1L, voice.getLongValue("timeLength"));
        // The upload's file stays out of the parameters that later requests send.
        assertFalse(YSClient.getmRequestParams().has("userFile"));
    }

    @Test
    public void aVoiceWhoseUploadFailsIsReportedToHim() throws Exception {
        // Port 1 on the local host, where the upload is expected to fail to connect.
        RealmName.REALM_IM_FILE_SERVICE = "http://127.0.0.1:1/";
        try {
            recordAVoice();
            // Waits, running the looper for up to about 10 s, until the latest toast is the app's
            // voice-failure text.
            await(() -> "语音发送失败，请重新发送".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even when the wait fails, so nothing after this test is left pointing at
            // the dead address.
            RealmName.REALM_IM_FILE_SERVICE = ImConnectorTest.server.getHttpUrl();
        }
    }
}
