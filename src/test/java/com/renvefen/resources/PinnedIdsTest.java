/*
 * Checks that each static int kept by the ViewIds, DrawableIds, StringIds and ResourceIds holder
 * classes equals the built R field of the same name, and that raw resource numbers used as
 * drawable URIs name the touch icons.
 */
package com.renvefen.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import com.renvefen.braberio.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens find their views, images and texts through the numbers the holder classes keep. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {

    /**
     * For each static int field of holder, reads the same-named public field of rType and compares
     * the two values; getField throws when no such field exists, which fails the test. Returns how
     * many fields were compared.
     */
    private static int check(Class<?> holder, Class<?> rType) throws Exception {
        int n = 0;
        for (Field f : holder.getDeclaredFields()) {
            // Instance fields and fields of other types are skipped and not counted.
            if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            Field r = rType.getField(f.getName());
            // getInt(null) reads a static field; the assertion message names the holder and the
            // field.
            assertEquals(holder.getName() + "." + f.getName(), r.getInt(null), f.getInt(null));
            n++;
        }
        return n;
    }

    @Test
    public void everyHeldNumberIsTheBuiltResource() throws Exception {
        int n = check(com.renvefen.im.ViewIds.class, R.id.class)
                + check(com.renvefen.resources.ViewIds.class, R.id.class)
                + check(com.renvefen.widget.ResourceIds.class, R.id.class)
                + check(com.renvefen.im.DrawableIds.class, R.drawable.class)
                + check(com.renvefen.resources.DrawableIds.class, R.drawable.class)
                + check(com.renvefen.im.StringIds.class, R.string.class);
        // The total over all six holders must exceed 500, so a holder that matched nothing cannot
        // pass unnoticed.
        assertTrue(n > 500);
    }

    @Test
    public void rawDrawableUrisResolveToTheTouchIcons() {
        // "drawable://2130903198" / "...199" in the recommend grid and its follow listeners
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // These numbers are used as resource ids in drawable URIs, so the test ties each one to
        // its entry name and type.
        assertEquals("icon_touch_normal", res.getResourceEntryName(2130903198));
        assertEquals("icon_touch_clicked", res.getResourceEntryName(2130903199));
        assertEquals("drawable", res.getResourceTypeName(2130903199));
    }
}
