package braberio.renvefen.com.zhiyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import braberio.renvefen.com.imsocket.service.IMCoreSendService;
import braberio.renvefen.com.imsocket.service.ImCoreReceiverService;
import braberio.renvefen.com.imsocket.service.ImMsgHandleService;
import braberio.renvefen.com.zhiyue.imcore.ImCoreClient;
import braberio.renvefen.com.zhiyue.imcore.service.IMCoreService;
import braberio.renvefen.com.zhiyue.ui.activity.MainActivity;
import braberio.renvefen.com.zhiyue.ui.activity.WelcomeActivity;

/**
 * Runs the tree's IM path for a test as Android would: binding reaches IMCoreService's binder, and
 * the IM services that the app starts run (one instance of each, as Android keeps them).
 */
public class ImHost {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Keyed by class name, one controller per service, so a second start reaches the same
     * instance, as on Android.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Each start gets the next id, 1, 2, 3 and on, as Android gives each start its own id.
     */
    private int startId;

    /** A member of the replacement server, with a nickname and an avatar address. */
    public static void member(String userId, String password, String nickName) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("password", password);
        user.put("nickName", nickName);
        // The avatar lives on the replacement server, e.g. member 2231 gets files/2231.png.
        user.put("photoUrl", StartLauncher.server().getHttpUrl() + "files/" + userId + ".png");
        user.put("sex", 1);
        StartLauncher.server().putUser(user);
    }

    /** The member as the program's login keeps him; his password is his IM token. */
    public static void signIn(String userId, String password) {
        LoginInfo login = new LoginInfo();
        login.userId = userId;
        // Derived from the id, e.g. 2231 gives user name u2231 and session s2231.
        login.userName = "u" + userId;
        login.password = password;
        login.sessionId = "s" + userId;
        LoginUserInfo.saveUser(login);
    }

    public ImHost() {
        // Created first and kept in services, so stop() destroys it with the others.
        ServiceController<IMCoreService> core = Robolectric.buildService(IMCoreService.class).create();
        services.put(IMCoreService.class.getName(), core);
        // A bind to IMCoreService now returns this instance's binder instead of making a new
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMCoreService.class),
                core.get().onBind(new Intent(app, IMCoreService.class)));
    }

    /** The signed-in member opens the app at the welcome screen, which leads to the main screen. */
    public MainActivity openApp(String userId) throws Exception {
        screens.add(Robolectric.buildActivity(WelcomeActivity.class).setup());
        // Welcome must start the main screen within five seconds; its intent, extras and all, is
        // what MainActivity is built with.
        Intent next = StartLauncher.nextStarted(5);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        screens.add(main);
        // Online on the server means the IM login finished; services started on the way run
        // afterwards.
        await(() -> StartLauncher.server().isOnline(userId));
        runServices();
        return main.get();
    }

    /** Runs the IM services that the app started since the last call. */
    @SuppressWarnings("unchecked")
    public void runServices() throws Exception {
        // Drains every start queued since the last call; each is taken from the queue once.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            String name = next.getComponent().getClassName();
            // Only the three IM services run; any other started service is dropped unrun.
            if (!name.equals(ImMsgHandleService.class.getName()) && !name.equals(ImCoreReceiverService.class.getName())
                    && !name.equals(IMCoreSendService.class.getName())) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                // Built with the first intent that names it; later intents reuse the instance.
                service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                services.put(name, service);
            }
            // Flags 0; the same intent goes to onStartCommand, as Android's start would.
            service.withIntent(next).startCommand(0, ++startId);
        }
    }

    /** Runs the app (its IM services, the main looper) until done holds, ten seconds at most. */
    public void await(Callable<Boolean> done) throws Exception {
        // 100 rounds of 100 ms on the looper's clock: at most 10 s of app time, plus 50 ms of real
        // sleep each for the server's thread.
        for (int i = 0; i < 100 && !done.call(); i++) {
            runServices();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.call());
    }

    /** Closes the IM connection and the screens and services, as the end of the app's process. */
    public void stop() throws InterruptedException {
        // The screens' requests answer first, as they would before the member leaves.
        StartLauncher.idle(1);
        // The connection is closed before any screen or service is destroyed.
        ImCoreClient.disconnect();
        // Screens close in the order opened, welcome first.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
    }
}
