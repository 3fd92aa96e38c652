/*
 * Search-condition screen where each row opens a picker through ConditionController. The income,
 * room and car rows need privilege 1004, and the purpose, view-of-love, first-do and love-address
 * rows need privilege 1012; without the privilege an upgrade tip is shown instead of the picker.
 * The controller is built with this activity, and initConditions runs once bindViews has looked up
 * every view. Between onCreate and onDestroy the activity is subscribed to the default EventBus,
 * and a ConditionEvent of type 1 runs initConditions again.
 */
package braberio.renvefen.com.yue.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.framework.event.ConditionEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.yue.R;
import braberio.renvefen.com.yue.controller.ConditionController;

public class SearchConditionActivity extends RenveFenActivity implements View.OnClickListener {

    /**
     * Created in onCreate before bindViews, because bindViews ends by calling initConditions on
     * it; it receives this activity, whose view fields below are public.
     */
    ConditionController conditionController;
    /**
     * Clickable row containers; each one registers this activity as its click listener and is
     * routed by id in onClick.
     */
    public View ageCondition;
    public View heightCondition;
    public View marryCondition;
    public View educationCondition;
    public View regionCondition;
    public View incomeCondition;
    public View hasRoomCondition;
    public View hasCarCondition;
    public View purposeCondition;
    public View viewOfLoveCondition;
    public View firstDoCondition;
    public View loveAddressCondition;
    /**
     * Value labels for the rows; this class only looks them up in bindViews and never writes text
     * to them.
     */
    public TextView purposeText;
    public TextView viewOfLoveText;
    public TextView firstDoText;
    public TextView loveAddressText;
    public TextView ageText;
    public TextView heightText;
    public TextView marryText;
    public TextView educationText;
    public TextView regionText;
    public TextView incomeTv;
    public TextView hasRoomTv;
    public TextView hasCarTv;
    /**
     * Search button, routed to conditionController.search() in onClick.
     */
    public TextView searchButton;
    public TextView hasCarTitle;
    public TextView hasRoomTitle;
    public TextView incomeTitle;
    /**
     * Lock icons and title labels for the privilege-gated rows; this class only looks them up.
     */
    public ImageView incomeLock;
    public ImageView hasRoomLock;
    public ImageView hasCarLock;
    public ImageView purposeLock;
    public ImageView viewOfLoveLock;
    public ImageView firstDoLock;
    public ImageView loveAddressLock;
    public TextView purposeTitle;
    public TextView viewOfLoveTitle;
    public TextView firstDoTitle;
    public TextView loveAddressTitle;
    public View gjConditionLayout;

    /**
     * The title bar's right icon gets a SearchConditionTitleListener built from this activity.
     * EventBus registration comes last, after the rows are bound and initialised, so any event
     * delivered later finds every field assigned.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_condition);
        conditionController = new ConditionController(this);
        titleBar.setTitle("搜索条件");
        titleBar.setRightIcon(R.drawable.w_sstj_sx);
        titleBar.setRightClickListener(new SearchConditionTitleListener(this));
        bindViews();

        EventBus.getDefault().register(this);
    }

    /**
     * Every lookup must run before initConditions and the listener calls, which use these fields;
     * if the layout lacks one of the clickable ids, its field stays null and the matching
     * setOnClickListener throws NullPointerException.
     */
    public void bindViews() {
        ageCondition = findViewById(R.id.age_condition);
        heightCondition = findViewById(R.id.height_condition);
        marryCondition = findViewById(R.id.marry_condition);
        educationCondition = findViewById(R.id.education_condition);
        regionCondition = findViewById(R.id.region_condition);
        incomeCondition = findViewById(R.id.income_condition);
        hasRoomCondition = findViewById(R.id.hasRoom_condition);
        hasCarCondition = findViewById(R.id.hasCar_condition);

        ageText = (TextView) findViewById(R.id.age_tv);
        heightText = (TextView) findViewById(R.id.height_tv);
        marryText = (TextView) findViewById(R.id.marry_tv);
        educationText = (TextView) findViewById(R.id.education_tv);
        regionText = (TextView) findViewById(R.id.region_tv);

        incomeTv = (TextView) findViewById(R.id.income_tv);
        hasRoomTv = (TextView) findViewById(R.id.hasRoom_tv);
        hasCarTv = (TextView) findViewById(R.id.hasCar_tv);

        searchButton = (TextView) findViewById(R.id.search);
        hasCarTitle = (TextView) findViewById(R.id.hasCar_title);
        hasRoomTitle = (TextView) findViewById(R.id.hasRoom_title);
        incomeTitle = (TextView) findViewById(R.id.income_title);
        incomeLock = (ImageView) findViewById(R.id.income_lock);
        hasRoomLock = (ImageView) findViewById(R.id.hasRoom_lock);
        hasCarLock = (ImageView) findViewById(R.id.hasCar_lock);

        purposeCondition = findViewById(R.id.purpose_condition);
        viewOfLoveCondition = findViewById(R.id.viewOfLove_condition);
        firstDoCondition = findViewById(R.id.firstDo_condition);
        loveAddressCondition = findViewById(R.id.loveAddress_condition);
        purposeText = (TextView) findViewById(R.id.purpose_tv);
        viewOfLoveText = (TextView) findViewById(R.id.viewOfLove_tv);
        firstDoText = (TextView) findViewById(R.id.firstDo_tv);
        loveAddressText = (TextView) findViewById(R.id.loveAddress_tv);
        purposeLock = (ImageView) findViewById(R.id.purpose_lock);
        viewOfLoveLock = (ImageView) findViewById(R.id.viewOfLove_lock);
        firstDoLock = (ImageView) findViewById(R.id.firstDo_lock);
        loveAddressLock = (ImageView) findViewById(R.id.loveAddress_lock);
        purposeTitle = (TextView) findViewById(R.id.purpose_title);
        loveAddressTitle = (TextView) findViewById(R.id.loveAddress_title);
        viewOfLoveTitle = (TextView) findViewById(R.id.viewOfLove_title);
        firstDoTitle = (TextView) findViewById(R.id.firstDo_title);
        gjConditionLayout = findViewById(R.id.gj_condition_lay);

        // Runs only once every field above is set.
        conditionController.initConditions();

        // SearchConditionActivity.this and this are the same object here, so every row and the
        // search button share the one onClick below.
        ageCondition.setOnClickListener(SearchConditionActivity.this);
        heightCondition.setOnClickListener(SearchConditionActivity.this);
        marryCondition.setOnClickListener(SearchConditionActivity.this);
        educationCondition.setOnClickListener(SearchConditionActivity.this);
        regionCondition.setOnClickListener(SearchConditionActivity.this);
        incomeCondition.setOnClickListener(this);
        hasCarCondition.setOnClickListener(this);
        hasRoomCondition.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        purposeCondition.setOnClickListener(this);
        viewOfLoveCondition.setOnClickListener(this);
        firstDoCondition.setOnClickListener(this);
        loveAddressCondition.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. For example, tapping the income row with privilege 1004 opens the
     * income picker and passes it the tapped view; without that privilege showUpgradeTip runs and
     * no picker opens. An id that matches no branch is ignored.
     */
    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.age_condition) {
            conditionController.showAgePicker(v);
        } else if (id == R.id.height_condition) {
            conditionController.showHeightPicker(v);
        } else if (id == R.id.marry_condition) {
            conditionController.showMarryPicker(v);
        } else if (id == R.id.education_condition) {
            conditionController.showEducationPicker(v);
        } else if (id == R.id.region_condition) {
            conditionController.showRegionPicker(v);
        } else  if (id == R.id.income_condition) {
            // Privilege 1004 gates the income, room and car rows alike. AppSession is asked again
            // on each tap rather than the answer being cached here.
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showIncomePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }
        } else if (id == R.id.hasRoom_condition) {
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showHasRoomPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        } else if (id == R.id.hasCar_condition) {
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showHasCarPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }  else if (id == R.id.search) {
            conditionController.search();

        }else if (id == R.id.purpose_condition) {
            // Privilege 1012 gates the purpose, view-of-love, first-do and love-address rows. When
            // it is missing they fall back to the same upgrade tip as the 1004 rows.
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showPurposePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if(id == R.id.viewOfLove_condition){
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showViewOfLovePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if (id == R.id.firstDo_condition) {
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showFirstDoPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if (id == R.id.loveAddress_condition) {
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showLoveAddressPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }
        }
    }

    /**
     * Spins the title bar's right icon one full turn, 0 to 360 degrees, about its own centre
     * (pivot 0.5, 0.5 relative to itself) over 400 ms. No repeat count is set, so it plays once.
     */
    final void startRotateAnimation() {
        Animation operatingAnim;
        operatingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setDuration(400);
        titleBar.getIvRight().startAnimation(operatingAnim);
    }

    /**
     * Unregistering stops the default EventBus from holding and calling this activity after it is
     * destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A null event, or any type other than 1, is ignored; type 1
     * runs initConditions on the rows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchConditionEvent(final ConditionEvent event){
        if (event != null && event.type == 1) {
            conditionController.initConditions();
        }
    }
}
