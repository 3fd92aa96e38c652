package com.renvefen.braberio.greendao.db;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * The recommendations a member was shown, with their question and answers: how many of a kind
 * today, the next to show, and which members were already recommended today.
 */
public class ReommendInfoDB {
    private ReommendInfoDao mReommendInfoDao;
    private QuestionDao mQuestionDao;
    private AnswerDao mAnswerDao;

    public ReommendInfoDB(ReommendInfoDao reommendInfoDao, QuestionDao questionDao, AnswerDao answerDao) {
        this.mReommendInfoDao = reommendInfoDao;
        this.mQuestionDao = questionDao;
        this.mAnswerDao = answerDao;
    }

    /**
     * Counts the recommendations of reommendType that currentUserId was shown on date and answered
     * with button btnType.
     */
    public long queryReommendNumber(int reommendType, String date, String currentUserId, int btnType) {
        // Every condition matches text exactly; a null currentUserId or date matches no row.
        return mReommendInfoDao.queryBuilder().where(
                ReommendInfoDao.Properties.ReommendType.eq(String.valueOf(reommendType)),
                ReommendInfoDao.Properties.CreateTime.eq(date),
                ReommendInfoDao.Properties.CurrentUserId.eq(currentUserId),
                ReommendInfoDao.Properties.BtnType.eq(String.valueOf(btnType))).count();
    }

    /**
     * The newest stored recommendation of reommendType for currentUserId that is not answered yet
     * (no btnType), skipping offset rows, with its question and answers; null when there is none.
     */
    public ReommendInfo queryReommend(int reommendType, int offset, String currentUserId) {
        QueryBuilder<ReommendInfo> builder = mReommendInfoDao.queryBuilder();
        builder.where(ReommendInfoDao.Properties.ReommendType.eq(String.valueOf(reommendType)),
                ReommendInfoDao.Properties.CurrentUserId.eq(currentUserId),
                ReommendInfoDao.Properties.BtnType.isNull());
        // Newest insert first: offset 0 is the latest unanswered row, 1 the one before.
        List<ReommendInfo> list = builder.orderDesc(ReommendInfoDao.Properties.Id).offset(offset).limit(1).list();
        if (list.isEmpty()) {
            return null;
        }
        ReommendInfo info = list.get(0);
        // Rows saved without a question skip this. A questionId whose row is gone leaves question
        // null.
        if (info.getQuestionId() != null) {
            Question question = mQuestionDao.load(info.getQuestionId());
            if (question != null) {
                // Answers are matched on text, e.g. question 7 finds answers with "7".
                question.setAnswers(mAnswerDao.queryBuilder()
                        .where(AnswerDao.Properties.QuestionId.eq(String.valueOf(question.getId()))).list());
            }
            info.setQuestion(question);
        }
        return info;
    }

    /**
     * The userIds recommended to currentUserId on date, comma separated; null when there are none.
     */
    public String queryRecommendedId(String date, String currentUserId) {
        List<ReommendInfo> list = mReommendInfoDao.queryBuilder().where(
                ReommendInfoDao.Properties.CreateTime.eq(date),
                ReommendInfoDao.Properties.CurrentUserId.eq(currentUserId)).list();
        // E.g. userIds "12", null and "34" give "12,34". Rows with a null userId are skipped, and
        // duplicates are kept.
        StringBuilder ids = new StringBuilder();
        for (ReommendInfo info : list) {
            if (info.getUserId() != null) {
                ids.append(ids.length() > 0 ? "," : "").append(info.getUserId());
            }
        }
        // Null, not an empty string, when no row has a userId.
        return ids.length() > 0 ? ids.toString() : null;
    }

    /**
     * Stores the recommendation (a new row, or its own row again when it has an id) with its
     * question and answers.
     */
    public void saveOrInserReommendInfo(ReommendInfo info) {
        Question question = info.getQuestion();
        if (question != null) {
            // The question is saved first so it has an id before the answers and the
            // recommendation refer to it. A new question gets its id here.
            mQuestionDao.insertOrReplace(question);
            info.setQuestionId(question.getId());
            if (question.getAnswers() != null) {
                for (Answer answer : question.getAnswers()) {
                    // The question id is stored as text, the form queryReommend looks it up in.
                    answer.setQuestionId(String.valueOf(question.getId()));
                    mAnswerDao.insertOrReplace(answer);
                }
            }
        }
        // Saved last so QUESTION_ID already holds the saved question's id. A null id makes a new
        // row; a set id replaces that row.
        mReommendInfoDao.insertOrReplace(info);
    }
}
