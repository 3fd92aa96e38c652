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
import braberio.renvefen.com.yue.YueResources;
import braberio.renvefen.com.yue.controller.ConditionController;

public class SearchConditionActivity extends RenveFenActivity implements View.OnClickListener {

    ConditionController conditionController;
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
    public TextView searchButton;
    public TextView hasCarTitle;
    public TextView hasRoomTitle;
    public TextView incomeTitle;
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

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(YueResources.layout.activity_search_condition);
        conditionController = new ConditionController(this);
        titleBar.setTitle("搜索条件");
        titleBar.setRightImage(YueResources.drawable.w_sstj_sx);
        titleBar.setRightClickListener(new SearchConditionTitleListener(this));
        bindViews();

        EventBus.getDefault().register(this);
    }

    public void bindViews() {
        ageCondition = findViewById(YueResources.id.age_condition);
        heightCondition = findViewById(YueResources.id.height_condition);
        marryCondition = findViewById(YueResources.id.marry_condition);
        educationCondition = findViewById(YueResources.id.education_condition);
        regionCondition = findViewById(YueResources.id.region_condition);
        incomeCondition = findViewById(YueResources.id.income_condition);
        hasRoomCondition = findViewById(YueResources.id.hasRoom_condition);
        hasCarCondition = findViewById(YueResources.id.hasCar_condition);

        ageText = (TextView) findViewById(YueResources.id.age_tv);
        heightText = (TextView) findViewById(YueResources.id.height_tv);
        marryText = (TextView) findViewById(YueResources.id.marry_tv);
        educationText = (TextView) findViewById(YueResources.id.education_tv);
        regionText = (TextView) findViewById(YueResources.id.region_tv);

        incomeTv = (TextView) findViewById(YueResources.id.income_tv);
        hasRoomTv = (TextView) findViewById(YueResources.id.hasRoom_tv);
        hasCarTv = (TextView) findViewById(YueResources.id.hasCar_tv);

        searchButton = (TextView) findViewById(YueResources.id.search);
        hasCarTitle = (TextView) findViewById(YueResources.id.hasCar_title);
        hasRoomTitle = (TextView) findViewById(YueResources.id.hasRoom_title);
        incomeTitle = (TextView) findViewById(YueResources.id.income_title);
        incomeLock = (ImageView) findViewById(YueResources.id.income_lock);
        hasRoomLock = (ImageView) findViewById(YueResources.id.hasRoom_lock);
        hasCarLock = (ImageView) findViewById(YueResources.id.hasCar_lock);

        purposeCondition = findViewById(YueResources.id.purpose_condition);
        viewOfLoveCondition = findViewById(YueResources.id.viewOfLove_condition);
        firstDoCondition = findViewById(YueResources.id.firstDo_condition);
        loveAddressCondition = findViewById(YueResources.id.loveAddress_condition);
        purposeText = (TextView) findViewById(YueResources.id.purpose_tv);
        viewOfLoveText = (TextView) findViewById(YueResources.id.viewOfLove_tv);
        firstDoText = (TextView) findViewById(YueResources.id.firstDo_tv);
        loveAddressText = (TextView) findViewById(YueResources.id.loveAddress_tv);
        purposeLock = (ImageView) findViewById(YueResources.id.purpose_lock);
        viewOfLoveLock = (ImageView) findViewById(YueResources.id.viewOfLove_lock);
        firstDoLock = (ImageView) findViewById(YueResources.id.firstDo_lock);
        loveAddressLock = (ImageView) findViewById(YueResources.id.loveAddress_lock);
        purposeTitle = (TextView) findViewById(YueResources.id.purpose_title);
        loveAddressTitle = (TextView) findViewById(YueResources.id.loveAddress_title);
        viewOfLoveTitle = (TextView) findViewById(YueResources.id.viewOfLove_title);
        firstDoTitle = (TextView) findViewById(YueResources.id.firstDo_title);
        gjConditionLayout = findViewById(YueResources.id.gj_condition_lay);

        conditionController.initConditions();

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

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == YueResources.id.age_condition) {
            conditionController.showAgePicker(v);
        } else if (id == YueResources.id.height_condition) {
            conditionController.showHeightPicker(v);
        } else if (id == YueResources.id.marry_condition) {
            conditionController.showMarryPicker(v);
        } else if (id == YueResources.id.education_condition) {
            conditionController.showEducationPicker(v);
        } else if (id == YueResources.id.region_condition) {
            conditionController.showRegionPicker(v);
        } else  if (id == YueResources.id.income_condition) {
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showIncomePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }
        } else if (id == YueResources.id.hasRoom_condition) {
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showHasRoomPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        } else if (id == YueResources.id.hasCar_condition) {
            if(AppSession.getInstance().hasPrivilege(1004)){
                conditionController.showHasCarPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }  else if (id == YueResources.id.search) {
            conditionController.search();

        }else if (id == YueResources.id.purpose_condition) {
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showPurposePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if(id == YueResources.id.viewOfLove_condition){
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showViewOfLovePicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if (id == YueResources.id.firstDo_condition) {
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showFirstDoPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }

        }else if (id == YueResources.id.loveAddress_condition) {
            if(AppSession.getInstance().hasPrivilege(1012)){
                conditionController.showLoveAddressPicker(v);
            }else{
                conditionController.showUpgradeTip();
            }
        }
    }

    final void startRotateAnimation() {
        Animation operatingAnim;
        operatingAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setDuration(400);
        titleBar.getIvRight().startAnimation(operatingAnim);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchConditionEvent(final ConditionEvent event){
        if (event != null && event.type == 1) {
            conditionController.initConditions();
        }
    }
}
