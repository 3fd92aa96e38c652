/*
 * Search filter screen: onCreate builds a SearchConditionPresenter on this activity, sets a reset
 * icon on the title bar, binds every condition row and registers with EventBus. A tapped row goes
 * through onClick to the matching presenter select method, which receives the row view. The
 * income, hasRoom, hasCar, purpose, viewOfLove, firstDo and loveAddress rows first check a session
 * privilege and show a tip instead when it is missing. The reset icon spins once and asks the
 * presenter to reset. A type-1 SearchConditionEvent makes the presenter reload the conditions.
 */
package braberio.renvefen.com.find.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.find.presenter.SearchConditionPresenter;
import braberio.renvefen.com.framework.event.SearchConditionEvent;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

/**
 * 描述:搜索筛选条件
 */
public class SearchConditionActivity extends RenveFenActivity implements View.OnClickListener{

    /**
     * Each condition has a clickable row and a value text, and gated rows also have a title and a
     * lock image. All are public so any class holding this activity, including the presenter, can
     * reach them.
     */
    public View heightCondition;
    public View marryCondition;
    public View educationCondition;
    public View regionCondition;
    public View incomeCondition;
    public View hasCarCondition;
    public View hasRoomCondition;
    //我有所要求
    public View purposeCondition;
    public View viewOfLoveCondition;
    public View firstDoCondition;
    public View loveAddressCondition;
    public TextView purposeTv;
    public TextView viewOfLoveTv;
    public TextView firstDoTv;
    public TextView loveAddressTv;
    //年龄
    public View ageCondition;
    public TextView ageTv;
    public TextView heightTv;

    public TextView marryTv;
    public TextView educationTv;
    public TextView regionTv;
    public TextView incomeTv;
    public TextView hasRoomTv;
    public TextView hasCarTv;
    public TextView searchButton;
    private SearchConditionPresenter presenter;

    public TextView hasCarTitle;
    public TextView hasRoomTitle;
    public TextView incomeTitle;
    public ImageView incomeLock;
    public ImageView hasRoomLock;
    public ImageView hasCarLock;

    //我有所要求的锁
    public ImageView purposeLock;
    public ImageView viewOfLoveLock;
    public ImageView firstDoLock;
    public ImageView loveAddressLock;

    public TextView purposeTitle;
    public TextView loveAddressTitle;
    public TextView viewOfLoveTitle;
    public TextView firstDoTitle;

    public View gjConditionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_condition);
        // Built before initViews, which calls presenter.loadConditions and would throw a
        // NullPointerException on a null presenter.
        presenter = new SearchConditionPresenter(this);
        titleBar.setTitleText(getString(R.string.yue_title_searchCondition));
        initTitleBar();
        // Swaps in the reset icon; its click handler spins the icon first, then resets the
        // conditions through the presenter.
        titleBar.setRightIcon(R.drawable.w_sstj_sx);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotateRightIcon();
                presenter.resetConditions();
            }
        });
        initViews();
        // Registered last, after the views and presenter exist, so an event delivered right away
        // finds them set.
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up every row, value text, title and lock view, loads the conditions through the
     * presenter, then attaches click listeners. If an id is absent from the layout, findViewById
     * returns null and the setOnClickListener call on that field throws.
     */
    public void initViews(){
        ageCondition = findViewById(R.id.age_condition);
        heightCondition = findViewById(R.id.height_condition);
        marryCondition = findViewById(R.id.marry_condition);
        educationCondition = findViewById(R.id.education_condition);
        regionCondition = findViewById(R.id.region_condition);
        incomeCondition = findViewById(R.id.income_condition);
        hasRoomCondition = findViewById(R.id.hasRoom_condition);
        hasCarCondition = findViewById(R.id.hasCar_condition);
        ageTv = (TextView) findViewById(R.id.age_tv);
        heightTv = (TextView) findViewById(R.id.height_tv);
        marryTv = (TextView) findViewById(R.id.marry_tv);
        educationTv = (TextView) findViewById(R.id.education_tv);
        regionTv = (TextView) findViewById(R.id.region_tv);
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

        //我有所要求
        purposeCondition = findViewById(R.id.purpose_condition);
        viewOfLoveCondition = findViewById(R.id.viewOfLove_condition);
        firstDoCondition = findViewById(R.id.firstDo_condition);
        loveAddressCondition = findViewById(R.id.loveAddress_condition);
        purposeTv = (TextView) findViewById(R.id.purpose_tv);
        viewOfLoveTv = (TextView) findViewById(R.id.viewOfLove_tv);
        firstDoTv = (TextView) findViewById(R.id.firstDo_tv);
        loveAddressTv = (TextView) findViewById(R.id.loveAddress_tv);

        purposeLock = (ImageView) findViewById(R.id.purpose_lock);
        viewOfLoveLock = (ImageView) findViewById(R.id.viewOfLove_lock);
        firstDoLock = (ImageView) findViewById(R.id.firstDo_lock);
        loveAddressLock = (ImageView) findViewById(R.id.loveAddress_lock);

        purposeTitle = (TextView) findViewById(R.id.purpose_title);
        loveAddressTitle = (TextView) findViewById(R.id.loveAddress_title);
        viewOfLoveTitle = (TextView) findViewById(R.id.viewOfLove_title);
        firstDoTitle = (TextView) findViewById(R.id.firstDo_title);
        gjConditionLayout = findViewById(R.id.gj_condition_lay);
        // Called only after all the lookups above, so every field this activity exposes is set by
        // then.
        presenter.loadConditions();
        ageCondition.setOnClickListener(this);
        heightCondition.setOnClickListener(this);
        marryCondition.setOnClickListener(this);
        educationCondition.setOnClickListener(this);
        regionCondition.setOnClickListener(this);
        incomeCondition.setOnClickListener(this);
        hasCarCondition.setOnClickListener(this);
        hasRoomCondition.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        //我有所要求
        purposeCondition.setOnClickListener(this);
        viewOfLoveCondition.setOnClickListener(this);
        firstDoCondition.setOnClickListener(this);
        loveAddressCondition.setOnClickListener(this);
    }

    /**
     * Dispatches by view id and passes the tapped row view on to the presenter. The search button
     * starts presenter.search without any privilege check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.age_condition) {
            presenter.selectAge(v);
        } else if(id == R.id.height_condition) {
            presenter.selectHeight(v);
        }else if(id == R.id.marry_condition) {
            presenter.selectMarry(v);
        }else if(id == R.id.education_condition) {
            presenter.selectEducation(v);
        }else if(id == R.id.region_condition) {
            presenter.selectRegion(v);
        }else if(id == R.id.income_condition) {
            // income, hasRoom and hasCar all need privilege 1004; without it the select call is
            // skipped and showPrivilegeTip runs instead.
            if (AppSession.getInstance().hasPrivilege(1004)) {
                presenter.selectIncome(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else if(id == R.id.hasRoom_condition) {
            if (AppSession.getInstance().hasPrivilege(1004)) {
                presenter.selectHasRoom(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else if(id == R.id.hasCar_condition) {
            if (AppSession.getInstance().hasPrivilege(1004)) {
                presenter.selectHasCar(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else if(id == R.id.search) {
            presenter.search();
        }else if(id == R.id.purpose_condition) {
            // purpose, viewOfLove, firstDo and loveAddress share privilege 1012, checked the same
            // way.
            if (AppSession.getInstance().hasPrivilege(1012)) {
                presenter.selectPurpose(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else if(id == R.id.viewOfLove_condition) {
            if (AppSession.getInstance().hasPrivilege(1012)) {
                presenter.selectViewOfLove(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else if(id == R.id.firstDo_condition) {
            if (AppSession.getInstance().hasPrivilege(1012)) {
                presenter.selectFirstDo(v);
            }else{
                presenter.showPrivilegeTip();
            }
        }else {
            // Last branch; an id that matches none of the rows does nothing.
            if(id == R.id.loveAddress_condition) {
                if (AppSession.getInstance().hasPrivilege(1012)) {
                    presenter.selectLoveAddress(v);
                } else{
                    presenter.showPrivilegeTip();
                }
            }
        }

    }

    /**
     * Spins the title bar's right icon one full turn, from 0 to 360 degrees, about its own centre
     * (pivot 0.5, 0.5 relative to itself) over 400 ms. It only changes the look, and the click
     * handler runs it just before resetConditions.
     */
    private void rotateRightIcon(){
        Animation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        titleBar.getIvRight().startAnimation(animation);
    }

    /**
     * Balances the register call in onCreate. Without it EventBus keeps a reference to this
     * destroyed activity and would still deliver events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the presenter can touch views from here. A null event or
     * any type other than 1 is ignored, and type 1 reloads the conditions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchConditionEvent(SearchConditionEvent event){
        if(event != null){
            if (event.type == 1){
                presenter.loadConditions();
            }
        }
    }
}
