/*
 * Reads and writes MsgInfo rows through the greenDAO MsgInfoDao that DBManage supplies for the
 * application context. Most queries start from conversation(), which keeps the rows whose frendId
 * and currentUserId both match, and then add ordering, a limit or a count. A state change takes
 * two steps: getUpMsgInfoState edits an entity in memory, and setMsgInfo writes it back.
 */
package com.renvefen.im.chat.db;

import chat.db.MsgInfoDao;

import com.renvefen.app.InstanceUtilApplication;
import com.renvefen.im.chat.im.constants.MsgState;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Messages of one conversation: friend (frendId) and signed-in user (currentUserId), oldest first.
 */
public class MsgInfoDB {

    private static MsgInfoDB mMsgInfoDB;

    public static MsgInfoDB getInstance() {
        if (mMsgInfoDB == null) {
            mMsgInfoDB = new MsgInfoDB();
        }
        return mMsgInfoDB;
    }

    private MsgInfoDao dao() {
        return DBManage.getInstance(InstanceUtilApplication.getmContext()).getmMsgInfoDao();
    }

    /**
     * Builds a fresh query each call, so the extra where in obtionNewMsgInfoNumber narrows only
     * that query; greenDAO joins the conditions with AND.
     */
    private QueryBuilder<MsgInfo> conversation(String frendId, String currentUserId) {
        QueryBuilder<MsgInfo> qb = dao().queryBuilder();
        qb.where(MsgInfoDao.Properties.FrendId.eq(frendId), MsgInfoDao.Properties.CurrentUserId.eq(currentUserId));
        return qb;
    }

    public long insertOrReplace(MsgInfo msgInfo) {
        return dao().insertOrReplace(msgInfo);
    }

    /** The conversation, oldest first. */
    public List<MsgInfo> obtainMsgLastInfos(String frendId, String currentUserId) {
        return conversation(frendId, currentUserId).orderAsc(MsgInfoDao.Properties._id).list();
    }

    /** The newest message of the conversation, or null. */
    public MsgInfo obtainMsgLastInfo(String frendId, String currentUserId) {
        // Sorting by _id descending with a limit of one finds the newest message without loading
        // the whole conversation; an empty result becomes null.
        List<MsgInfo> last = conversation(frendId, currentUserId).orderDesc(MsgInfoDao.Properties._id).limit(1).list();
        return last.isEmpty() ? null : last.get(0);
    }

    public MsgInfo obtionLastMsgInfo(String frendId, String currentUserId) {
        return obtainMsgLastInfo(frendId, currentUserId);
    }

    public long obtionMsgNumber(String frendId, String currentUserId) {
        return conversation(frendId, currentUserId).count();
    }

    /** Unread messages of the conversation. */
    public long obtionNewMsgInfoNumber(String frendId, String currentUserId) {
        QueryBuilder<MsgInfo> qb = conversation(frendId, currentUserId);
        // Counts only rows whose state string equals the unread code; any other value, null
        // included, is left out.
        qb.where(MsgInfoDao.Properties.MsgState.eq(MsgState.UN_READ_MSG + ""));
        return qb.count();
    }

    /** Unread messages of the signed-in user in all conversations. */
    public long obtionAllNewMsgInfoNumber(String currentUserId) {
        QueryBuilder<MsgInfo> qb = dao().queryBuilder();
        qb.where(MsgInfoDao.Properties.CurrentUserId.eq(currentUserId), MsgInfoDao.Properties.MsgState.eq(MsgState.UN_READ_MSG + ""));
        return qb.count();
    }

    /** Sets the state of the message with this IM msgId and returns it, or null if none. */
    public MsgInfo getUpMsgInfoState(int state, String msgId) {
        // Searches every conversation; if several rows share the msgId, only the first one
        // returned is changed.
        List<MsgInfo> found = dao().queryBuilder().where(MsgInfoDao.Properties.Extr2.eq(msgId)).list();
        if (found.isEmpty()) {
            return null;
        }
        MsgInfo msgInfo = found.get(0);
        // Changes only the entity in memory; the caller passes it to setMsgInfo to store it.
        msgInfo.setMsgState(state + "");
        return msgInfo;
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        dao().update(msgInfo);
    }

}
