package com.renvefen.braberio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.renvefen.im.common.httpurl.RealmName;

import server.AppServer;

/**
 * Starts the program with Robolectric as its host (`mvn -B -q -Pstart test`): the replacement
 * server, the manifest's Application (made by Robolectric), the activity that the manifest marks
 * LAUNCHER, then each screen that the app opens by itself; for each it prints the name and the
 * visible texts and writes target/screens/NN-Name.png. Tests use its helpers to run the screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    /**
     * Static: one server for every test class in this JVM.
     */
    private static AppServer server;

    /**
     * The one replacement server of this run. The app's server setting (UrlConfig.getServerUrl)
     * points at it before Robolectric creates the Application.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        // Synchronized with the null check, so any number of test classes start one server only.
        if (server == null) {
            server = new AppServer();
            server.start();
        }
        // Each sandbox has its own server; the settings are the whole run's.
        System.setProperty("braberio.server", server.getHttpUrl());
        System.setProperty("braberio.wechat", server.getHttpUrl());
        RealmName.REALM_IM_SERVICE = server.getHost();
        RealmName.REALM_IM_PORT = server.getImPort();
    }

    public static AppServer server() {
        return server;
    }

    /** Starts the activity that the manifest marks LAUNCHER, found through the PackageManager. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Finds the activity with MAIN and LAUNCHER in the manifest; a package without one gives
        // null.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (its clock and the server's answers) until the app starts another
     * activity, and returns that intent, or null when none comes within the given seconds.
     */
    public static Intent nextStarted(int seconds) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // seconds times 10 rounds of 100 ms on the looper clock, e.g. 5 seconds gives 50 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Skips started intents whose class is not an activity or cannot be found; an intent
            // without a component is returned as it is.
            while (next != null && next.getComponent() != null
                    && !Activity.class.isAssignableFrom(classOrNull(next.getComponent().getClassName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            // Real sleep gives the server's thread time to answer before the looper runs on.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Runs the main looper for the given seconds of its clock, letting the server answer. */
    public static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Class<?> classOrNull(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // An unknown name is treated as a non-activity, so nextStarted skips it.
            return Object.class;
        }
    }

    /** The texts that the screen shows, in view order; image buttons by their description. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and everything under it give no text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; a button, being a TextView, shows by its text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            // Brackets tell a description from shown text.
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void show(Activity activity, int number) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + number + ": " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("    " + text);
        }
        View root = activity.getWindow().getDecorView();
        // At least 1x1, since createBitmap rejects zero size before the window is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Two-digit numbers, e.g. 5 gives 05-Name.png, so files sort in screen order up to 99.
        File png = new File(dir, String.format("%02d-%s.png", number, name));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("    screenshot " + png.getPath());
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        for (int number = 1; screen != null; number++) {
            // Runs posted work first, so the texts and the picture show the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, number);
            // Up to 15 seconds for the app to open its next screen; none ends the run.
            Intent next = nextStarted(15);
            screen = next == null ? null : start(next);
        }
        server.stop();
    }
}
