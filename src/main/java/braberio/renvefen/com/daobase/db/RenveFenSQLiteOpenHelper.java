/*
 * Creates and migrates the app's local SQLite schema through the platform's SQLiteOpenHelper
 * callbacks. On a fresh database, onCreate builds every table in one pass through createAllTables
 * and then applies the version-3 additions: four extra MESSAGE columns and a gift table whose
 * statement comes from GiftInfoEnitiy. On an existing database, onUpgrade compares the stored
 * oldVersion with each step and runs the steps it has not reached yet. As a result, the version-3
 * changes reach both new and upgraded databases. Each create method builds a CREATE TABLE
 * statement with quoted identifiers and runs it directly with execSQL.
 */
package braberio.renvefen.com.daobase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import braberio.renvefen.com.daobase.db.entity.GiftInfoEnitiy;

public class RenveFenSQLiteOpenHelper extends SQLiteOpenHelper
{
    /**
     * The version passed here is compared by the platform with the database's stored version to
     * decide whether onCreate or onUpgrade runs on first open.
     */
    public RenveFenSQLiteOpenHelper(Context context, String name , SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // ifNotExists is false because a freshly created database has no tables yet; if a name
        // already existed, execSQL would throw SQLiteException.
        createAllTables(db,false);
        // Must follow createAllTables, because the ALTER TABLE statements in addVersion3 need the
        // MESSAGE table to exist already.
        addVersion3(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //版本1--版本2  报单表
        if(oldVersion < 2){
        	// Runs without IF NOT EXISTS, so this step expects the order table to be absent from a
        	// version-1 database.
        	createWXOrderTable(db, false);
        }
        if (oldVersion < 3) {
            addVersion3(db);
        }
    }

    /**
     * Version 3: what the IM services keep of a message beside its content (video chat or chat,
     * destroyed once read, its parameters, the image's checksum), and the gift catalogue.
     */
    private static void addVersion3(SQLiteDatabase db) {
        // SQLite adds only one column per ALTER TABLE statement, hence the loop. Existing rows get
        // NULL in each new column. The step must run once per database, because adding a column
        // that already exists fails.
        for (String column : new String[]{"ISCHAT INTEGER", "ISDESTROY INTEGER", "PARM TEXT", "IMGMD5 TEXT"}) {
            db.execSQL("ALTER TABLE \"MESSAGE\" ADD COLUMN " + column);
        }
        // The gift table's CREATE statement is produced by DbUtil from the entity class rather
        // than written out by hand like the others.
        db.execSQL(DbUtil.getTableBuildingSQL(GiftInfoEnitiy.class));
    }

    /**
     * ifNotExists is forwarded unchanged to every create method, and onCreate passes false.
     */
    private static void createAllTables(SQLiteDatabase db, boolean ifNotExists)
    {
        createUserInfoTable(db,ifNotExists);
        createMessageTable(db,ifNotExists);
        createRecentTable(db,ifNotExists);
        createLoveInfoTable(db,ifNotExists);
        createPhoteTable(db,ifNotExists);
        createFriendTable(db, ifNotExists);
        createRobotMsgTable(db,ifNotExists);
        createRobotTable(db,ifNotExists);
        createWXOrderTable(db, ifNotExists);
    }

    private static void createUserInfoTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "USERINFO" (;
        // with false, the clause is left out.
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // USERID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and identifies each
        // row. ID is an ordinary column.
        sql += "\"USERINFO\" (" +
                "\"ID\" INTEGER," +
                "\"KIDNEY\" TEXT," +
                "\"WEIGHT\" REAL," +
                "\"FAVORITE\" TEXT," +
                "\"LIVETOGETHER\" INTEGER," +
                "\"LOVETYPE\" TEXT," +
                "\"MARRYSEX\" INTEGER," +
                "\"MARRIAGESTATUS\" INTEGER," +
                "\"EDUCATIONLEVEL\" INTEGER," +
                "\"CITY\" INTEGER," +
                "\"PROVINCE\" INTEGER," +
                "\"AGE\" INTEGER," +
                "\"SEX\" INTEGER," +
                "\"STAR\" INTEGER," +
                "\"HASCHILD\" INTEGER," +
                "\"HASLOVEOTHER\" INTEGER," +
                "\"HASROOM\" INTEGER," +
                "\"HASCAR\" INTEGER," +
                "\"NICKNAME\" TEXT," +
                "\"WAGEMAX\" INTEGER," +
                "\"WAGEMIN\" INTEGER," +
                "\"BIRTHDAY\" TEXT," +
                "\"USERID\" INTEGER PRIMARY KEY ," +
                "\"PROFESSION\" INTEGER," +
                "\"BLOOD\" INTEGER," +
                "\"DESCRIBE\" TEXT," +
                "\"HEIGHT\" REAL," +
                "\"CHARMPART\" TEXT," +
                "\"LOGINTIME\" TEXT," +
                "\"PHOTOURL\" TEXT," +
                "\"PHOTOSTATUS\" INTEGER," +
                "\"D1STATUS\" INTEGER," +
                "\"STATUS\" INTEGER," +
                "\"SYSTEMNAME\" TEXT," +
                "\"USERNAME\" TEXT," +
                "\"VIP\" INTEGER," +
                "\"USERTYPE\" INTEGER," +
                "\"QQ\" TEXT," +
                "\"QQSTATUS\" INTEGER," +
                "\"WX\" TEXT," +
                "\"WXSTATUS\" TEXT," +
                "\"EMAIL\" TEXT," +
                "\"DATINGPURPOSE\" INTEGER," +
                "\"INDULGED\" INTEGER," +
                "\"MEETPLACE\" INTEGER," +
                "\"LOVEPLACE\" INTEGER," +
                "\"POINTCITY\" INTEGER," +
                "\"POINTPROVINCE\" INTEGER," +
                "\"LIKENUM\" INTEGER," +
                "\"PHOTOTYPE\" INTEGER," +
                "\"PHONEMOBILE\" TEXT," +
                "\"LASTSAYHITIME\" INTEGER," +
                "\"DISTANCE\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createMessageTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // MSGID is the text primary key that identifies each message. IMCoreSendService skips any
        // message with an empty id before storing it.
        sql += "\"MESSAGE\" (" +
                "\"FROMID\" INTEGER," +
                "\"TOID\" INTEGER," +
                "\"MSGID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"MSTTIME\" INTEGER," +
                "\"TYPE\" TEXT," +
                "\"TEXT\" TEXT," +
                "\"MSGTIME\" TEXT," +
                "\"URL\" TEXT," +
                "\"LENGTH\" INTEGER," +
                "\"FILENAME\" TEXT," +
                "\"ADDR\" TEXT," +
                "\"LAT\" REAL," +
                "\"LNG\" REAL," +
                "\"TIMELENGTH\" INTEGER," +
                "\"COVERIMG\" TEXT," +
                "\"MSGTYPE\" INTEGER," +
                "\"ISREAD\" INTEGER," +
                "\"EXTRATYPE\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createRecentTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // USERID is the key, so the table holds one row per user id, carrying the latest text,
        // time, message id and unread count.
        sql += "\"RECENTCONTACT\" (" +
                "\"USERID\" INTEGER PRIMARY KEY ," +
                "\"TYPE\" TEXT," +
                "\"TEXT\" TEXT," +
                "\"MSGTIME\" TEXT," +
                "\"UNREADCOUNT\" INTEGER," +
                "\"MSGID\" TEXT);";
        db.execSQL(sql);
    }

    private static void createLoveInfoTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        sql += "\"LOVEINFO\" (" +
                "\"CITY\" INTEGER," +
                "\"PROVINCE\" INTEGER," +
                "\"AGE\" TEXT," +
                "\"WAGE\" TEXT," +
                "\"HEIGHT\" TEXT," +
                "\"USERID\" INTEGER PRIMARY KEY ," +
                "\"MARRIAGESTATUS\" INTEGER," +
                "\"EDUCATIONLEVEL\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createPhoteTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // _id is an AUTOINCREMENT key, so one USERID can own any number of photo rows.
        sql += "\"PHOTOLIST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USERID\" INTEGER," +
                "\"TYPE\" INTEGER," +
                "\"SOREORDER\" INTEGER," +
                "\"DESCRIBE\" TEXT," +
                "\"PHOTOURLBIG\" TEXT," +
                "\"PHOTOURLSMALL\" TEXT," +
                "\"STATUS\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createFriendTable(SQLiteDatabase db, boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists ? "IF NOT EXISTS " : "";
        // Holds one row per USERID, with a single FTYPE value.
        sql += "\"FRIENDINFO\" (" +
                "\"USERID\" INTEGER PRIMARY KEY," +
                "\"FTYPE\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createRobotMsgTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // MSGID is the text primary key; ROBOTID is stored as an INTEGER here.
        sql += "\"ROBOTMSG\" (" +
                "\"MSGID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"TYPE\" INTEGER," +
                "\"TEXT\" TEXT," +
                "\"URL\" TEXT," +
                "\"TIMELENGTH\" INTEGER," +
                "\"MSGTYPE\" INTEGER," +
                "\"TIME\" INTEGER," +
                "\"ROBOTID\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createRobotTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // ROBOTID is a non-null text key, so the table holds one row per robot id.
        sql += "\"ROBOT\" (" +
                "\"ROBOTID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USETIME\" INTEGER," +
                "\"ROBOTTYPE\" INTEGER," +
                "\"USERTYPE\" INTEGER);";
        db.execSQL(sql);
    }

    private static void createWXOrderTable(SQLiteDatabase db,boolean ifNotExists)
    {
        String sql = "CREATE TABLE ";
        sql += ifNotExists?"IF NOT EXISTS ":"";
        // Keyed by OUTTRADENO, with the USERID that owns each order. This method is reached both
        // from createAllTables and from the version-2 upgrade step.
        sql += "\"WXORDERINFOENTITY\" (" +
                "\"OUTTRADENO\" TEXT PRIMARY KEY NOT NULL," +
                "\"USERID\" INTEGER);";
        db.execSQL(sql);
    }
}
