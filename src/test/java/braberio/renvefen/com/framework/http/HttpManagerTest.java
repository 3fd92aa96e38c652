/*
 * Checks the HTTP stack end to end against a private AppServer: a JSON request parsed into
 * GetOtherUserInfoRsp, and a file upload whose URL is then downloaded for a voice message. Every
 * asynchronous result, answer or failure, lands in answer. await polls answer while idling the
 * main looper, so callbacks posted there can run. For the class, the server's URL replaces the
 * braberio.server system property, and the old value is put back afterwards.
 */
package braberio.renvefen.com.framework.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvefen.braberio.app.LoadInitApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import braberio.renvefen.com.daobase.db.entity.VoiceMsgDownEvent;
import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.httpclient.HttpUploader;
import braberio.renvefen.com.httpclient.callback.FileDownloadCallback;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.callback.UploadCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.GetOtherUserInfoRsp;
import okhttp3.Call;
import server.AppServer;

/** The tree's requests reach the replacement server and come back parsed, on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoadInitApplication.class)
public class HttpManagerTest {

    /**
     * One slot per request: cleared before each call and set by its callback or event; an
     * exception in it means the request failed.
     */
    private final AtomicReference<Object> answer = new AtomicReference<Object>();

    private static AppServer server;
    /**
     * The property's value before the class, or null when it was unset.
     */
    private static String setting;

    /** A server of its own: the member it adds stays out of the other tests' lists. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        server.start();
        setting = System.getProperty("braberio.server");
        // The upload URL is later checked to start with this value.
        System.setProperty("braberio.server", server.getHttpUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // An unset property is cleared rather than set to null, which System.setProperty would
        // reject with a NullPointerException.
        if (setting == null) {
            System.clearProperty("braberio.server");
        } else {
            System.setProperty("braberio.server", setting);
        }
    }

    private Object await() throws InterruptedException {
        // Polls at most 100 times with 30 ms sleeps, about 3 seconds, and idles the main looper
        // each time so posted callbacks run.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing arrived in time, the test fails here.
        assertNotNull("no answer", answer.get());
        return answer.get();
    }

    private GetOtherUserInfoRsp userInfo(String userId) throws InterruptedException {
        answer.set(null);
        HashMap<String, String> params = new HashMap<String, String>();
        // The target member's id goes in parameter p2.
        params.put("p2", userId);
        HttpManager.getInstance().sendRequest("getUserInfo",
                new HttpRequest(ApiConfig.getInstance().getUrl("user_preference"), 2, params),
                new JsonResponseCallback<GetOtherUserInfoRsp>(new ResponseParser<GetOtherUserInfoRsp>()) {
                    @Override
                    public void onResponse(GetOtherUserInfoRsp response, int id) {
                        // The parsed answer must be delivered on the main thread.
                        assertTrue(Looper.getMainLooper().isCurrentThread());
                        answer.set(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is stored as the exception, so the cast below then fails with
                        // ClassCastException instead of waiting out the timeout.
                        answer.set(e);
                    }
                });
        return (GetOtherUserInfoRsp) await();
    }

    @Test
    public void theUserInfoQueryAnswersTheMemberOrRefusesAnUnknownOne() throws Exception {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", "7301");
        user.put("nickName", "Lan");
        user.put("sex", 2);
        user.put("password", "secret");
        // 7301 is put on this private server only; 7399 is never added.
        server.putUser(user);

        GetOtherUserInfoRsp known = userInfo("7301");
        assertTrue(known.isSucc());
        assertEquals(Long.valueOf(7301), known.getBody().getUserId());
        assertEquals("Lan", known.getBody().getNickName());

        GetOtherUserInfoRsp unknown = userInfo("7399");
        assertFalse(unknown.isSucc());
        // An unknown id comes back as a parsed business error with the server's message and no
        // body, not through onError.
        assertTrue(unknown.isBusinessError());
        assertEquals("unknown user", unknown.getMsg());
        assertNull(unknown.getBody());
    }

    /**
     * Receives the download's completion; it is registered only around the download.
     */
    @Subscribe
    public void onEvent(VoiceMsgDownEvent event) {
        answer.set(event);
    }

    @Test
    public void anUploadedVoiceFileDownloadsForItsMessage() throws Exception {
        File voice = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hello.mp3");
        FileOutputStream out = new FileOutputStream(voice);
        out.write("voice bytes".getBytes("UTF-8"));
        out.close();
        // Success hands back the file's URL and failure an exception, both through answer.
        UploadManager.getInstance().upload("hello.mp3", voice.getPath(), 2, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                answer.set(url);
            }

            @Override
            public void onFailure(String url) {
                answer.set(new Exception("upload failed: " + url));
            }
        });
        String url = (String) await();
        assertTrue(url, url.startsWith(System.getProperty("braberio.server")));

        answer.set(null);
        // Registered before the download starts, so its event can't be missed.
        EventBus.getDefault().register(this);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice");
        // The callback gets the voice dir under the files dir, the name ys_voice_m1.mp3 and
        // message id m1, which the event carries back with the saved path. onResponse is empty
        // because completion is read from the VoiceMsgDownEvent.
        HttpUploader.get().url(url).build().execute(new FileDownloadCallback(dir.getPath(), "ys_voice_m1.mp3", "m1") {
            @Override
            public void onResponse(File response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                answer.set(e);
            }
        });
        VoiceMsgDownEvent event = (VoiceMsgDownEvent) await();
        EventBus.getDefault().unregister(this);
        assertEquals("m1", event.msgID);
        // The downloaded file holds exactly the uploaded bytes.
        assertEquals("voice bytes", new String(java.nio.file.Files.readAllBytes(new File(event.voicePath).toPath()), "UTF-8"));
    }
}
