/*
 * Builds a RankingHeaderView inside a bare Activity and fills it with three ranking entries whose
 * users have ids 1 to 3. It then taps the second-place layout and checks through StartLauncher
 * that UserPagerActivity is started with that user's id as a string extra.
 */
package braberio.renvefen.com.yue.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.renvefen.braberio.StartLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.httpclient.entity.RankingInfoEntity;
import braberio.renvefen.com.mine.ui.activity.UserPagerActivity;
import braberio.renvefen.com.yue.R;

/** The ranking's top three open their own pages. */
@RunWith(RobolectricTestRunner.class)
public class RankingHeaderViewTest {

    @Test
    public void tappingTheSecondRankedUserOpensHerPage() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RankingHeaderView header = new RankingHeaderView(screen, null);
        ArrayList<RankingInfoEntity> ranking = new ArrayList<RankingInfoEntity>();
        // Ids follow list order, so the entry at index 1 has id 2. Tapping the second-place slot
        // must therefore open user 2, passed as the string "2".
        for (long userId = 1; userId <= 3; userId++) {
            UserInfo user = new UserInfo();
            user.setUserId(userId);
            RankingInfoEntity entry = new RankingInfoEntity();
            entry.setUserInfo(user);
            ranking.add(entry);
        }
        header.setRankingList(ranking);
        header.findViewById(R.id.renqi_item_two_lay).performClick();

        Intent opened = StartLauncher.nextStarted(1);
        assertEquals(UserPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("userPagerId"));
    }
}
