/*
 * Builds a minimal title-bar screen whose callbacks return fixed values. It checks that the base
 * activity lays out the bar from those values and registers itself as the current activity. It
 * also checks that the bar's text button reaches the screen's right-title callback and that the
 * back button finishes the screen.
 */
package com.renvefen.braberio.ui.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.LoadInitApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A title-bar screen fills its bar from its callbacks, and the bar's buttons reach them. */
@RunWith(RobolectricTestRunner.class)
public class BaseTitleBarActivityTest {

    /**
     * A concrete subclass with no toolbar and no full-screen mode. It uses the title bar layout as
     * its whole content so the bar's views exist, and it counts right-title clicks so the test can
     * see that callback fire.
     */
    public static class Screen extends BaseTitleBarActivity {
        int rightClicks;

        @Override protected boolean showTool() { return false; }
        @Override protected boolean showFull() { return false; }
        @Override protected int getContentViewLayoutID() { return R.layout.layout_title_bar; }
        @Override public void setOnEmptyListener() { }
        @Override public void setOnErrorListener() { }
        @Override public void initTitleBarData() { }
        @Override public int getStatusBarColor() { return 0xFF000000; }
        @Override public String getLeftTitle() { return "My data"; }
        @Override public boolean showRightTitle() { return true; }
        @Override public String getRightTitle() { return "Save"; }
        @Override public void onRightTitleClick() { rightClicks++; }
        @Override public boolean showRightIcon() { return false; }
        @Override public Drawable getRightIconDrawable() { return null; }
        @Override public void onRightIconClick() { }
    }

    @Test
    public void barShowsTitlesAndItsButtonsAct() {
        // setup() drives the activity through create, start and resume before any view is read.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertSame(screen, LoadInitApplication.getCurActivity());
        assertEquals("My data", ((TextView) screen.findViewById(R.id.left_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.right_title_tv).getVisibility());
        // showRightIcon returns false, so the icon is expected hidden but still taking its space:
        // INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.right_title_iv).getVisibility());

        screen.findViewById(R.id.right_title_tv).performClick();
        assertEquals(1, screen.rightClicks);
        screen.findViewById(R.id.title_back_iv).performClick();
        assertTrue(screen.isFinishing());
    }
}
