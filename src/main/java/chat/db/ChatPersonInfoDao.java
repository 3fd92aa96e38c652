/*
 * Maps ChatPersonInfo objects to rows of the CHAT_PERSON_INFO table for greenDAO. The table has a
 * nullable INTEGER key column, _id, and 25 TEXT columns; every field, age and the wage bounds
 * included, is a string. AbstractDao calls bindValues to write an entity into a statement,
 * readEntity and readKey to turn cursor rows back into objects, and updateKeyAfterInsert to give a
 * new entity its row id. Column order is the contract these share: the Properties ordinals, the
 * CREATE TABLE list, the bind positions and the cursor offsets must all change together.
 */
package chat.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvefen.im.chat.db.ChatPersonInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CHAT_PERSON_INFO of the chat database.
 */
public class ChatPersonInfoDao extends AbstractDao<ChatPersonInfo, Long> {

    /**
     * createTable and dropTable also write the name out literally, so renaming the table means
     * changing those strings too.
     */
    public static final String TABLENAME = "CHAT_PERSON_INFO";

    /**
     * Properties of entity ChatPersonInfo; their ordinals are the cursor indexes.
     */
    public static class Properties {
        /**
         * The only property marked as a key (fourth argument true); its column is the INTEGER
         * PRIMARY KEY, so SQLite assigns the value when an insert leaves it null.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Ordinals 1 to 25 are the cursor offsets that readEntity uses, and one less than the bind
         * positions in bindValues: FriendId is ordinal 1, cursor offset + 1 and bind position 2.
         */
        public final static Property FriendId = new Property(1, String.class, "friendId", false, "FRIEND_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PhotoUrl = new Property(3, String.class, "photoUrl", false, "PHOTO_URL");
        public final static Property CurrentUserId = new Property(4, String.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property HasNewMsg = new Property(6, String.class, "hasNewMsg", false, "HAS_NEW_MSG");
        public final static Property UpdateTime = new Property(7, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UserType = new Property(8, String.class, "userType", false, "USER_TYPE");
        public final static Property Vip = new Property(9, String.class, "vip", false, "VIP");
        public final static Property Age = new Property(10, String.class, "age", false, "AGE");
        public final static Property EducationLevel = new Property(11, String.class, "educationLevel", false, "EDUCATION_LEVEL");
        public final static Property Height = new Property(12, String.class, "height", false, "HEIGHT");
        public final static Property Province = new Property(13, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(14, String.class, "city", false, "CITY");
        public final static Property MarriageStatus = new Property(15, String.class, "marriageStatus", false, "MARRIAGE_STATUS");
        public final static Property Profession = new Property(16, String.class, "profession", false, "PROFESSION");
        public final static Property HasRoom = new Property(17, String.class, "hasRoom", false, "HAS_ROOM");
        public final static Property HasCar = new Property(18, String.class, "hasCar", false, "HAS_CAR");
        public final static Property WageMax = new Property(19, String.class, "wageMax", false, "WAGE_MAX");
        public final static Property WageMin = new Property(20, String.class, "wageMin", false, "WAGE_MIN");
        public final static Property Extr1 = new Property(21, String.class, "extr1", false, "EXTR1");
        public final static Property Extr2 = new Property(22, String.class, "extr2", false, "EXTR2");
        public final static Property Extr3 = new Property(23, String.class, "extr3", false, "EXTR3");
        public final static Property Extr4 = new Property(24, String.class, "extr4", false, "EXTR4");
        public final static Property Extr5 = new Property(25, String.class, "extr5", false, "EXTR5");
    }

    /**
     * Both constructors only pass their arguments on to AbstractDao; the second one also gives it
     * a DaoSession.
     */
    public ChatPersonInfoDao(DaoConfig config) {
        super(config);
    }

    public ChatPersonInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns follow the Properties ordinals, with _id first as the INTEGER PRIMARY KEY,
        // which is SQLite's row id; that row id is the value updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "'CHAT_PERSON_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: _id
                "'FRIEND_ID' TEXT,"   + // 1: friendId
                "'NICK_NAME' TEXT,"   + // 2: nickName
                "'PHOTO_URL' TEXT,"   + // 3: photoUrl
                "'CURRENT_USER_ID' TEXT,"   + // 4: currentUserId
                "'USER_ID' TEXT,"   + // 5: userId
                "'HAS_NEW_MSG' TEXT,"   + // 6: hasNewMsg
                "'UPDATE_TIME' TEXT,"   + // 7: updateTime
                "'USER_TYPE' TEXT,"   + // 8: userType
                "'VIP' TEXT,"   + // 9: vip
                "'AGE' TEXT,"   + // 10: age
                "'EDUCATION_LEVEL' TEXT,"   + // 11: educationLevel
                "'HEIGHT' TEXT,"   + // 12: height
                "'PROVINCE' TEXT,"   + // 13: province
                "'CITY' TEXT,"   + // 14: city
                "'MARRIAGE_STATUS' TEXT,"   + // 15: marriageStatus
                "'PROFESSION' TEXT,"   + // 16: profession
                "'HAS_ROOM' TEXT,"   + // 17: hasRoom
                "'HAS_CAR' TEXT,"   + // 18: hasCar
                "'WAGE_MAX' TEXT,"   + // 19: wageMax
                "'WAGE_MIN' TEXT,"   + // 20: wageMin
                "'EXTR1' TEXT,"   + // 21: extr1
                "'EXTR2' TEXT,"   + // 22: extr2
                "'EXTR3' TEXT,"   + // 23: extr3
                "'EXTR4' TEXT,"   + // 24: extr4
                "'EXTR5' TEXT);"); // 25: extr5
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists set, a missing table is not an error; without it, SQLite rejects the DROP
        // when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CHAT_PERSON_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ChatPersonInfo entity) {
        // Clearing first means that every position skipped below for a null field is bound as
        // NULL, instead of keeping a value from an earlier entity bound to the same statement.
        stmt.clearBindings();
        // A null id leaves position 1 as NULL, so on insert SQLite picks the next row id for the
        // key column.
        Long id = entity.get_id();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each string field follows the same pattern, binding at its ordinal plus one, because
        // SQLite bind positions start at 1 and ordinals start at 0; friendId, ordinal 1, binds at
        // 2.
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(2, friendId);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }

        String photoUrl = entity.getPhotoUrl();
        if (photoUrl != null) {
            stmt.bindString(4, photoUrl);
        }

        String currentUserId = entity.getCurrentUserId();
        if (currentUserId != null) {
            stmt.bindString(5, currentUserId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        // A null flag leaves the column NULL rather than storing an empty or default string.
        String hasNewMsg = entity.getHasNewMsg();
        if (hasNewMsg != null) {
            stmt.bindString(7, hasNewMsg);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(8, updateTime);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(9, userType);
        }

        String vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(10, vip);
        }

        // Age and height are strings here, so a missing value stays null instead of becoming 0,
        // and nothing checks that they are numbers.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(11, age);
        }

        String educationLevel = entity.getEducationLevel();
        if (educationLevel != null) {
            stmt.bindString(12, educationLevel);
        }

        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(13, height);
        }

        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(14, province);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(15, city);
        }

        String marriageStatus = entity.getMarriageStatus();
        if (marriageStatus != null) {
            stmt.bindString(16, marriageStatus);
        }

        String profession = entity.getProfession();
        if (profession != null) {
            stmt.bindString(17, profession);
        }

        String hasRoom = entity.getHasRoom();
        if (hasRoom != null) {
            stmt.bindString(18, hasRoom);
        }

        String hasCar = entity.getHasCar();
        if (hasCar != null) {
            stmt.bindString(19, hasCar);
        }

        // The wage bounds are TEXT, so SQL compares them as text: '9000' sorts after '10000'
        // because the character 9 is greater than 1.
        String wageMax = entity.getWageMax();
        if (wageMax != null) {
            stmt.bindString(20, wageMax);
        }

        String wageMin = entity.getWageMin();
        if (wageMin != null) {
            stmt.bindString(21, wageMin);
        }

        String extr1 = entity.getExtr1();
        if (extr1 != null) {
            stmt.bindString(22, extr1);
        }

        String extr2 = entity.getExtr2();
        if (extr2 != null) {
            stmt.bindString(23, extr2);
        }

        String extr3 = entity.getExtr3();
        if (extr3 != null) {
            stmt.bindString(24, extr3);
        }

        String extr4 = entity.getExtr4();
        if (extr4 != null) {
            stmt.bindString(25, extr4);
        }

        // extr5 is the last of the 26 columns, ordinal 25 at bind position 26.
        String extr5 = entity.getExtr5();
        if (extr5 != null) {
            stmt.bindString(26, extr5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check makes a NULL _id come back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatPersonInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so columns that do not begin at
        // index 0 can be read as well. Each value is read at offset plus its ordinal, and NULL
        // becomes null. The 26 values are passed in column order, which the entity's constructor
        // has to match.
        return new ChatPersonInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    public void readEntity(Cursor cursor, ChatPersonInfo entity, int offset) {
        // Fills an existing object instead of making a new one; every field is overwritten, so a
        // NULL column clears a value the object already held.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotoUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCurrentUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasNewMsg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVip(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAge(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEducationLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHeight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProvince(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMarriageStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProfession(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setHasRoom(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setHasCar(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWageMax(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setWageMin(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setExtr1(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtr2(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setExtr3(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setExtr4(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setExtr5(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
    }

    @Override
    protected Long updateKeyAfterInsert(ChatPersonInfo entity, long rowId) {
        // The row id SQLite assigned is written back into the entity, so an entity inserted with a
        // null _id ends up holding its key; the first insert into an empty table gets 1.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatPersonInfo entity) {
        // A null entity gives null instead of an exception, and so does an entity whose _id is
        // still null.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True, in line with the entity having setters: readEntity and updateKeyAfterInsert both
        // write into existing objects.
        return true;
    }

}
