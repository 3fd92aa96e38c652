/*
 * Exercises ConfigItenDB and LoginInfoDB over one greenDAO session on "app.db", which is opened
 * before each test. Settings are grouped under a parent name and looked up by code, value or name
 * within that parent. Logins are saved per userId, and the one with the latest loginTime is
 * returned.
 */
package com.renvefen.braberio.greendao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvefen.braberio.app.entity.LoginInfo;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings lists and the remembered logins that screens read from the greenDAO database. */
@RunWith(RobolectricTestRunner.class)
public class StoredSettingsAndLoginsTest {

    private DaoSession session;

    @Before
    public void open() {
        session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                "app.db", null).getWritableDatabase()).newSession();
    }

    /**
     * Arguments in the order the lookups read them: enum name, code and value, then the parent
     * last.
     */
    private static ConfigItem item(String name, String code, String value, String parent) {
        return new ConfigItem(null, name, code, value, 0, parent);
    }

    @Test
    public void settingsAreFoundByTheirParent() {
        ConfigItenDB db = new ConfigItenDB(session.getConfigItemDao());
        // Both list items carry a null parent, and saveConfigItems receives "marriageStatus"
        // separately; the count of 2 under that parent shows the list call assigns it.
        db.saveConfigItems(Arrays.asList(item("single", "1", "10", null), item("married", "2", "20", null)), "marriageStatus");
        db.saveConfigItem(item("college", "1", "10", "educationLevel"));

        assertEquals(2, db.getValueParent("marriageStatus").size());
        assertEquals("married", db.getValueByCode("marriageStatus", "2").getEnumName());
        assertEquals("college", db.getValueByValue("educationLevel", "10").getEnumName());
        // "single" exists only under marriageStatus, so looking it up under educationLevel gives
        // null: names do not match across parents.
        assertNull(db.getCodeByName("educationLevel", "single"));
    }

    private static LoginInfo login(String userId, long time) {
        LoginInfo info = new LoginInfo();
        info.userId = userId;
        info.userName = "name" + userId;
        info.loginTime = time;
        return info;
    }

    @Test
    public void theLatestLoginIsTheOneReturned() {
        LoginInfoDB db = new LoginInfoDB(session.getLoginInfoDao());
        db.insertOrUpdate(login("7", 2000L));
        db.insertOrUpdate(login("8", 3000L));
        db.insertOrUpdate(login("9", 1000L));
        // This login has an empty userId and the newest time, 9000, but it is neither returned as
        // the latest nor counted by queryAll.
        db.insertOrUpdate(login("", 9000L));

        // Among the three real ids, 8 has the greatest time at 3000.
        assertEquals("8", db.getLoginByTime().getUserId());
        assertEquals("name9", db.getLoginById("9").getUserName());

        // Saving id 7 again at 4000 updates its row: it becomes the latest login, and the count
        // stays at 3.
        db.insertOrUpdate(login("7", 4000L));
        assertEquals("7", db.getLoginByTime().getUserId());
        assertEquals(3, db.queryAll().size());
    }
}
