/*
 * Shows the top three entries of a ranking and a rule icon, and opens a page when any of them is
 * tapped. The icon, nickname and score views are public and are filled by other code; this class
 * only keeps the list given to setRankingList. A tap on layout one, two or three reads entry 0, 1
 * or 2 from that list. It puts the user's id and photo URL into a JSON parameter object and opens
 * the user page URI through UriRouter. A tap on the rule icon opens in WebActivity the URL that
 * ApiConfig holds under renqi_ranking_web_url.
 */
package braberio.renvefen.com.yue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.RankingInfoEntity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.yue.R;

public class RankingHeaderView extends RelativeLayout implements View.OnClickListener {

    public LoaderImageView oneIcon;
    public TextView oneNickName;
    public TextView oneScore;

    public LoaderImageView twoIcon;
    public TextView twoNickName;
    public TextView twoScore;

    public LoaderImageView threeIcon;
    public TextView threeNickName;
    public TextView threeScore;
    public ImageView ruleIcon;
    private View oneLayout;
    private View twoLayout;
    private View threeLayout;
    /**
     * Kept so taps can start the web page and the router from the view's own context.
     */
    private Context context;
    private ArrayList<RankingInfoEntity> rankingList;

    /**
     * The only constructor takes an AttributeSet, so the view is meant to be inflated from XML.
     */
    public RankingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = null;
        this.rankingList = null;
        this.context = context;
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_renqi_ranking_header, this);
        oneIcon = (LoaderImageView) findViewById(R.id.renqi_item_one_icon);
        oneNickName = (TextView) findViewById(R.id.renqi_item_one_nickName);
        oneScore = (TextView) findViewById(R.id.renqi_item_one_scoreNumber);
        twoIcon = (LoaderImageView) findViewById(R.id.renqi_item_two_icon);
        twoNickName = (TextView) findViewById(R.id.renqi_item_two_nickName);
        twoScore = (TextView) findViewById(R.id.renqi_item_two_scoreNumber);

        threeIcon = (LoaderImageView) findViewById(R.id.renqi_item_three_icon);
        threeNickName = (TextView) findViewById(R.id.renqi_item_three_nickName);
        threeScore = (TextView) findViewById(R.id.renqi_item_three_scoreNumber);
        ruleIcon = (ImageView) findViewById(R.id.renqi_ranking_rule);

        oneLayout = findViewById(R.id.renqi_item_one_rl);
        twoLayout = findViewById(R.id.renqi_item_two_lay);
        threeLayout = findViewById(R.id.renqi_item_three_lay);
        // All four taps go to the one onClick, which tells them apart by view id.
        ruleIcon.setOnClickListener(this);
        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
    }

    /** The ranked users, the top three first, that a tap on layouts one to three opens. */
    public void setRankingList(ArrayList<RankingInfoEntity> rankingList) {
        this.rankingList = rankingList;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.renqi_item_one_rl) {
            openUserPager(0);
        } else if (view.getId() == R.id.renqi_item_two_lay) {
            openUserPager(1);
        } else if (view.getId() == R.id.renqi_item_three_lay) {
            openUserPager(2);
        } else if (view.getId() == R.id.renqi_ranking_rule) {
            // The URL is read on each tap, not cached, so a later config value is used as soon as
            // it is loaded.
            String url = ApiConfig.getInstance().getValue("renqi_ranking_web_url");
            WebActivity.loadUrl(context, url);
        }
    }

    private void openUserPager(int position) {

        // Nothing opens while the list is unset or the entry or its user info is null; the entry
        // is read by index, so a list that is set needs an entry at that index.
        if (rankingList != null && rankingList.get(position) != null
                && rankingList.get(position).getUserInfo() != null) {
            if (rankingList != null && rankingList.get(position) != null
                    && rankingList.get(position).getUserInfo() != null) {
                Map<String, String> params = new HashMap<>();
                // The id is turned into a string because the parameter map holds only strings: a
                // user id of 42 becomes "42".
                params.put("userPagerId", rankingList.get(position)
                        .getUserInfo().getUserId() + "");
                params.put("userPagerAvatarUrl", rankingList.get(position)
                        .getUserInfo().getPhotoUrl());
                // The two parameters travel as a JSON object inside the user page URI, which the
                // router then opens.
                String url = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.USER_PAGER,
                        new JSONObject(params));
                UriRouter.getInstance().open(context, url);
            }
        }

    }

}
