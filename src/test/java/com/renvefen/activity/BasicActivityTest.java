/*
 * Checks BasicActivity's state switching through a minimal subclass. Screen turns off the tool and
 * full options, uses a platform one-line list layout as its content and counts calls to its empty
 * and error hooks. The test sets the activity up and moves loadingLayout through the loading,
 * error, empty and content states. It clicks both retry buttons and checks AppManager's current
 * activity after setup and after destroy.
 */
package com.renvefen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.renvefen.braberio.R;
import com.tool.ui.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A BasicActivity screen shows its content, loading, empty and error states and retries. */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {

    /**
     * The two counters record how often each retry hook ran, so the test can tell which button
     * reached which hook.
     */
    public static class Screen extends BasicActivity {
        int emptyRetries;
        int errorRetries;

        @Override protected boolean showTool() { return false; }
        @Override protected boolean showFull() { return false; }
        @Override protected int getContentViewLayoutID() { return android.R.layout.simple_list_item_1; }
        @Override protected void initView() { }
        @Override public void setOnEmptyListener() { emptyRetries++; }
        @Override public void setOnErrorListener() { errorRetries++; }
    }

    @Test
    public void statesAndRetriesReachTheScreen() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // android.R.id.text1 is the TextView inside simple_list_item_1, so it stands for the
        // screen's content.
        View content = screen.findViewById(android.R.id.text1);
        assertSame(screen, AppManager.getAppManager().currentActivity());
        assertEquals(View.VISIBLE, content.getVisibility());

        screen.loadingLayout.showLoading();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.root_layout).getVisibility());

        screen.loadingLayout.showError();
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        screen.findViewById(R.id.btn_error_retry).performClick();
        screen.loadingLayout.showEmpty();
        screen.findViewById(R.id.btn_empty_retry).performClick();
        // Each hook must have run exactly once; a click routed to the wrong hook would show as 2
        // and 0.
        assertEquals(1, screen.errorRetries);
        assertEquals(1, screen.emptyRetries);

        screen.loadingLayout.showContent();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.root_layout).getVisibility());
        // isShown is false when the view or any ancestor is hidden, so this checks that the empty
        // state left the screen.
        assertFalse(screen.findViewById(R.id.btn_empty_retry).isShown());

        controller.pause().stop().destroy();
        // Once destroyed, the screen must no longer be AppManager's current activity.
        assertNull(AppManager.getAppManager().currentActivity());
    }
}
