package com.renvefen.im.chat.db;

import android.content.Context;

import chat.db.RobotMsgDao;

import java.util.List;
import java.util.Random;

/**
 * The robot message catalogue that the server hands out, kept by type.
 */
public class RobotMsgDB {

    private static RobotMsgDB mRobotMsgDB;
    /**
     * Shared by all lookups of the single instance.
     */
    private final Random random = new Random();

    public static RobotMsgDB getInstance() {
        if (mRobotMsgDB == null) {
            mRobotMsgDB = new RobotMsgDB();
        }
        return mRobotMsgDB;
    }

    /** One message of this type, picked at random, or null if the catalogue has none. */
    public RobotMsg findByType(String type, Context context) {
        List<RobotMsg> list = DBManage.getInstance(context).getRobotMsgDao().queryBuilder()
                .where(RobotMsgDao.Properties.Type.eq(type)).list();
        // nextInt(size) stays within the list. Calls with the same type may return different
        // lines.
        return list.isEmpty() ? null : list.get(random.nextInt(list.size()));
    }

    public void saveRobotMsgs(List<RobotMsg> robotMsgs, Context context) {
        // Stored in one transaction, so the whole list is written or none of it.
        DBManage.getInstance(context).getRobotMsgDao().insertOrReplaceInTx(robotMsgs);
    }

    public void delAllRobotmeg(Context context) {
        DBManage.getInstance(context).getRobotMsgDao().deleteAll();
    }

}
