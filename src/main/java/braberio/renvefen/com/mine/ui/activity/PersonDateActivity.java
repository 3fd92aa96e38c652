/*
 * Profile screen for the user's details: fifteen row views and sixteen text views go into public
 * fields, and PersonController.init fills them. Of the texts, sexText is the only one with no row
 * of its own. init runs in onCreate and again in every onResume, so whatever it sets is reapplied
 * each time the screen comes back to the front. The static start opens this screen through the URI
 * router with no parameters.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.controller.PersonController;

public class PersonDateActivity extends RenveFenActivity {

    /**
     * Rows are typed as plain View and are not cast, so the layout may use any view class for
     * them.
     */
    public View nicknameLayout;
    public View qqLayout;
    public View wxLayout;
    public View ageLayout;
    public View heightLayout;
    public View weightLayout;
    public View educationLayout;
    public View professionalLayout;
    public View incomeLayout;
    public View purposeLayout;
    public View viewOfLoveLayout;
    public View firstDoLayout;
    public View loveAddressLayout;
    public View addressLayout;
    public View describeLayout;

    /**
     * Each text goes with the row of the same name prefix, except sexText, which has no matching
     * row field.
     */
    public TextView describeText;
    public TextView nicknameText;
    public TextView qqText;
    public TextView wxText;
    public TextView ageText;
    public TextView addressText;
    public TextView heightText;
    public TextView weightText;
    public TextView educationText;
    public TextView professionalText;
    public TextView incomeText;
    public TextView purposeText;
    public TextView viewOfLoveText;
    public TextView firstDoText;
    public TextView loveAddressText;
    public TextView sexText;

    private PersonController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persondate);
        titleBar.setTitleText(getResources().getString(R.string.person_date_title));

        controller = new PersonController(this);
        nicknameLayout = findViewById(R.id.date_nickname_rl);
        // Ids mix the date_ and data_ prefixes, as in date_nickname_rl next to data_qq_rl, and
        // they must match the layout file exactly as spelled.
        qqLayout = findViewById(R.id.data_qq_rl);
        wxLayout = findViewById(R.id.data_wx_rl);
        ageLayout = findViewById(R.id.data_age_rl);
        heightLayout = findViewById(R.id.data_height_rl);
        weightLayout = findViewById(R.id.data_weight_rl);
        educationLayout = findViewById(R.id.data_education_rl);
        professionalLayout = findViewById(R.id.data_professional_rl);
        incomeLayout = findViewById(R.id.data_income_rl);
        purposeLayout = findViewById(R.id.data_purpose_rl);
        viewOfLoveLayout = findViewById(R.id.data_viewOfLove_rl);
        firstDoLayout = findViewById(R.id.data_firstDo_rl);
        loveAddressLayout = findViewById(R.id.data_loveAddress_rl);
        addressLayout = findViewById(R.id.data_address_rl);
        // addressText is bound here among the rows; its place in the order does not matter because
        // nothing reads it before init.
        addressText = (TextView) findViewById(R.id.address_tv);
        describeLayout = findViewById(R.id.data_describe_rl);

        describeText = (TextView) findViewById(R.id.describe_tv);
        nicknameText = (TextView) findViewById(R.id.nickname_tv);
        qqText = (TextView) findViewById(R.id.qq_tv);
        wxText = (TextView) findViewById(R.id.wx_tv);
        ageText = (TextView) findViewById(R.id.age_tv);
        heightText = (TextView) findViewById(R.id.height_tv);
        weightText = (TextView) findViewById(R.id.weight_tv);
        educationText = (TextView) findViewById(R.id.education_tv);
        professionalText = (TextView) findViewById(R.id.professional_tv);
        incomeText = (TextView) findViewById(R.id.income_tv);
        purposeText = (TextView) findViewById(R.id.purpose_tv);
        viewOfLoveText = (TextView) findViewById(R.id.viewOfLove_tv);
        firstDoText = (TextView) findViewById(R.id.firstDo_tv);
        loveAddressText = (TextView) findViewById(R.id.loveAddress_tv);
        sexText = (TextView) findViewById(R.id.sex_tv);
        // This is the first fill, and it runs once the last view is bound. onResume follows
        // onCreate on every start and calls init again, so on first display init runs twice.
        controller.init();
    }

    @Override
    protected void onResume() {
        // This is called before super.onResume, so init runs each time the screen returns to the
        // front, for example when a screen opened from here finishes.
        controller.init();
        super.onResume();
    }

    public static void start(Context context) {
        // With an empty map, the URI built for PERSON_DATE carries an empty JSON object, so the
        // target screen gets no extra values.
        Map<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject(params);
        String uri = UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.PERSON_DATE, json);
        UriRouter.getInstance().open(context, uri);
    }
}
