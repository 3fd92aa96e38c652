/*
 * Holds one DAO per chat table, all bound to the database and identity scope type passed in. The
 * constructor copies each DAO's config from the master's map, gives the copy its own identity
 * scope, builds the DAO on that copy and registers it under its entity class. clear empties the
 * three caches, and the getters hand out the DAOs.
 */
package chat.db;

import android.database.sqlite.SQLiteDatabase;

import com.renvefen.im.chat.db.ChatPersonInfo;
import com.renvefen.im.chat.db.MsgInfo;
import com.renvefen.im.chat.db.RobotMsg;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * One DAO per entity of the chat database, all on the same database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatPersonInfoDaoConfig;
    private final DaoConfig msgInfoDaoConfig;
    private final DaoConfig robotMsgDaoConfig;

    private final ChatPersonInfoDao chatPersonInfoDao;
    private final MsgInfoDao msgInfoDao;
    private final RobotMsgDao robotMsgDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is not shared with other sessions built from the
        // same map; for a DAO class the master did not register, get returns null and the clone
        // call throws.
        chatPersonInfoDaoConfig = daoConfigMap.get(ChatPersonInfoDao.class).clone();
        chatPersonInfoDaoConfig.initIdentityScope(type);
        msgInfoDaoConfig = daoConfigMap.get(MsgInfoDao.class).clone();
        msgInfoDaoConfig.initIdentityScope(type);
        robotMsgDaoConfig = daoConfigMap.get(RobotMsgDao.class).clone();
        robotMsgDaoConfig.initIdentityScope(type);

        chatPersonInfoDao = new ChatPersonInfoDao(chatPersonInfoDaoConfig, this);
        msgInfoDao = new MsgInfoDao(msgInfoDaoConfig, this);
        robotMsgDao = new RobotMsgDao(robotMsgDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic entity methods can find the
        // right table.
        registerDao(ChatPersonInfo.class, chatPersonInfoDao);
        registerDao(MsgInfo.class, msgInfoDao);
        registerDao(RobotMsg.class, robotMsgDao);
    }

    public void clear() {
        chatPersonInfoDaoConfig.getIdentityScope().clear();
        msgInfoDaoConfig.getIdentityScope().clear();
        robotMsgDaoConfig.getIdentityScope().clear();
    }

    public ChatPersonInfoDao getChatPersonInfoDao() {
        return chatPersonInfoDao;
    }

    public MsgInfoDao getMsgInfoDao() {
        return msgInfoDao;
    }

    public RobotMsgDao getRobotMsgDao() {
        return robotMsgDao;
    }

}
