package braberio.renvefen.com.framework.uibase.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.config.UrlConfig;
import com.renvefen.braberio.ui.activity.SplashActivity;
import com.renvefen.braberio.ui.activity.StartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's Application is the tree's, and the program starts through it as before. */
@RunWith(RobolectricTestRunner.class)
public class RenveFenApplicationTest {

    @BeforeClass
    public static void server() throws Exception {
        StartLauncher.startServer();
    }

    @Test
    public void theTreesApplicationStartsTheProgram() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), RenveFenApplication.getInstance());
        assertTrue(RenveFenApplication.getInstance().initEventBusCheck());
        // A new process starts with no URL announced yet.
        UrlConfig.getInstance().ucLoadCount = 0;
        assertTrue(StartLauncher.launch() instanceof SplashActivity);
        Intent next = StartLauncher.nextStarted(10);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
