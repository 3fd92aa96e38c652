/*
 * Checks how ReommendInfoDB counts and finds stored pop-up records on a greenDAO session over
 * "tips.db", which is opened before each test. The records come from shown, which always sets the
 * current user to "me". They are saved with saveOrInserReommendInfo and read back by type, day,
 * current user and button, and one record also carries a question with answers.
 */
package com.renvefen.braberio.greendao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommendation tips count today's answered pop-ups and show a stored one with its question. */
@RunWith(RobolectricTestRunner.class)
public class ReommendInfoDBTest {

    private ReommendInfoDB db;

    @Before
    public void open() {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                "tips.db", null).getWritableDatabase()).newSession();
        // The helper gets the three DAOs it joins: the pop-up records, their questions, and the
        // answers.
        db = new ReommendInfoDB(session.getReommendInfoDao(), session.getQuestionDao(), session.getAnswerDao());
    }

    /**
     * createTime holds the day as a plain string, and the queries below filter on that same
     * string.
     */
    private static ReommendInfo shown(String userId, String type, String day, String button, Question question) {
        ReommendInfo info = new ReommendInfo();
        info.setUserId(userId);
        info.setReommendType(type);
        info.setCurrentUserId("me");
        info.setCreateTime(day);
        info.setBtnType(button);
        info.setQuestion(question);
        return info;
    }

    @Test
    public void onlyTodaysPopUpsOfTheKindAnsweredWithTheButtonCount() {
        db.saveOrInserReommendInfo(shown("a", "1", "2026-12-12", "1", null));
        db.saveOrInserReommendInfo(shown("b", "1", "2026-12-12", "2", null));
        db.saveOrInserReommendInfo(shown("c", "1", "2026-12-11", "1", null));
        db.saveOrInserReommendInfo(shown("d", "2", "2026-12-12", "1", null));

        // Arguments are type, day, current user and button. Of the four records, only "a" has type
        // 1, the 12th and button 1: "b" has button 2, "c" is from the 11th, and "d" has type 2.
        // The same query for another user gives 0.
        assertEquals(1, db.queryReommendNumber(1, "2026-12-12", "me", 1));
        assertEquals(0, db.queryReommendNumber(1, "2026-12-12", "someone else", 1));
        // Returns the user ids of that day's records for "me", joined with commas across types and
        // buttons, so "c" from the 11th is left out. A day with no records gives null, not an
        // empty string.
        assertEquals("a,b,d", db.queryRecommendedId("2026-12-12", "me"));
        assertNull(db.queryRecommendedId("2026-12-13", "me"));
    }

    @Test
    public void aStoredPopUpComesBackWithItsQuestionAndAnswers() {
        Question question = new Question();
        question.setContent("Coffee or a walk?");
        question.setAnswers(Arrays.asList(new Answer(null, "Coffee", null, "1"), new Answer(null, "A walk", null, "2")));
        db.saveOrInserReommendInfo(shown("a", "2", "2026-12-12", null, question));

        // Type 2 finds the one saved record with its question and both answers in saved order,
        // while type 1 finds nothing and gives null.
        ReommendInfo back = db.queryReommend(2, 0, "me");
        assertEquals("a", back.getUserId());
        assertEquals("Coffee or a walk?", back.getQuestion().getContent());
        assertEquals("A walk", back.getQuestion().getAnswers().get(1).getContent());
        assertNull(db.queryReommend(1, 0, "me"));
    }
}
