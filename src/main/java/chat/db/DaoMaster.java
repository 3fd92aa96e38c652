/*
 * Defines the schema of a three-table SQLite chat database and is the entry point to it. An
 * OpenHelper subclass opens the file and runs createAllTables the first time it is created. The
 * DaoMaster constructor then registers one DAO class per table, and each newSession call builds a
 * DaoSession from the shared config map with its own identity scope. The three DAO classes appear
 * in the same order in table creation, dropping and registration.
 */
package chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the chat database (schema version 1): friends, messages and robot messages.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both SQLiteOpenHelper and the master; raising it makes SQLiteOpenHelper call
     * onUpgrade on databases stored with a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ChatPersonInfoDao.createTable(db, ifNotExists);
        MsgInfoDao.createTable(db, ifNotExists);
        RobotMsgDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ChatPersonInfoDao.dropTable(db, ifExists);
        MsgInfoDao.dropTable(db, ifExists);
        RobotMsgDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping comes first, with IF EXISTS, so that the following onCreate, whose CREATE
            // TABLE has no IF NOT EXISTS, does not fail on tables that are still there; every
            // stored row is discarded.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ChatPersonInfoDao.class);
        registerDaoClass(MsgInfoDao.class);
        registerDaoClass(RobotMsgDao.class);
    }

    public DaoSession newSession() {
        // Session scope: the session caches loaded entities by key, so reading the same row twice
        // through it yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
