/*
 * Screen for picking match conditions: five rows for age, height, education, monthly profit and
 * region. Each row is a layout paired with a text view, and all ten are bound to public fields.
 * ConditionController's init runs last, once every lookup is done.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.ConditionController;

public class ChooseFriendsConditionActivity extends RenveFenActivity {

    /**
     * The fields come in pairs of a row layout and its text, in the order age, height, education,
     * profit and region. Ids such as search_line_hight_rl must match the layout file exactly as
     * spelled.
     */
    public RelativeLayout ageLayout;
    public TextView ageText;
    public RelativeLayout heightLayout;
    public TextView heightText;
    public RelativeLayout educationLayout;
    public TextView educationText;
    public RelativeLayout profitLayout;
    public TextView profitText;
    public RelativeLayout regionLayout;
    public TextView regionText;
    private ConditionController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_friends_condition);

        titleBar.setTitleText(getResources().getString(R.string.choose_condition_title));

        controller = new ConditionController(this);

        ageLayout = (RelativeLayout) findViewById(R.id.search_line_age_rl);
        ageText = (TextView) findViewById(R.id.age_tv);
        heightLayout = (RelativeLayout) findViewById(R.id.search_line_hight_rl);
        heightText = (TextView) findViewById(R.id.search_hight_tv);
        educationLayout = (RelativeLayout) findViewById(R.id.search_education_bg_rl);
        educationText = (TextView) findViewById(R.id.search_education_bg_tv);
        profitLayout = (RelativeLayout) findViewById(R.id.search_monthly_profit_rl);
        profitText = (TextView) findViewById(R.id.search_monthly_profit_tv);
        regionLayout = (RelativeLayout) findViewById(R.id.search_region_rl);
        regionText = (TextView) findViewById(R.id.search_region_tv);

        // This runs after all ten lookups, so the controller finds every field assigned.
        controller.init();
    }
}
