package braberio.renvefen.com.framework.uibase.application;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's Application is the tree's, in the app's main process (the program's start through
 * it is StartPathTest's).
 */
@RunWith(RobolectricTestRunner.class)
public class RenveFenApplicationTest {

    @Test
    public void theManifestsApplicationIsTheTreesInTheMainProcess() {
        assertSame(RuntimeEnvironment.getApplication(), RenveFenApplication.getInstance());
        assertTrue(RenveFenApplication.getInstance().initEventBusCheck());
    }
}
