/*
 * Shows a page of personal-profile choices, such as marriage, home, car, sex, sexual orientation,
 * parents, children, purpose and email, each as a tappable row with a text view for its current
 * value. The constructors only store the activity. init inflates the layout into this view, looks
 * up the rows and value texts, and makes this the click listener for every row. A click is routed
 * by row id to the matching select method of the presenter, which is built with this view. Loading
 * of saved data is left to that presenter and starts one second after init.
 */
package com.renvefen.braberio.ui.widget;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.PersonDataPresenter;
import com.renvefen.braberio.presenter.PersonDatePager2Presenter;
import com.renvefen.braberio.ui.activity.PersonDataActivity;
import com.renvefen.braberio.view.PersonDataView;

public class PersonDatePager2 extends LinearLayout implements View.OnClickListener,PersonDataView {

    /**
     * Set by the first init, so repeated calls neither inflate the layout a second time nor add
     * duplicate child rows.
     */
    private boolean isInit = false;
    /**
     * Typed as the concrete activity, so this pager can only be built inside that screen; it is
     * also the context the layout is inflated with.
     */
    public PersonDataActivity mContext;
    /**
     * Null until init runs. initData checks for this, while onClick relies on the row listeners
     * only being attached inside init.
     */
    private PersonDataPresenter mPersonDataPresenter;

    public View layoutIsMarriage;
    public View layoutIsHome;
    public View layoutIsCar;
    public View layoutParts;
    public View layoutIsLove;
    public View layoutSexType;
    public View layoutSex;
    public View layoutIsParents;
    public View layoutIsChild;
    public View layoutPurpose;
    public View layoutEmail;
    public View layoutHobby;
    public View layoutCharacter;
    public TextView isCarNameTv;
    public TextView isHomeName;
    public TextView isMarriageName;
    public TextView PartsSelect;
    public TextView isLoveSelect;
    public TextView sexTypeSelect;
    public TextView sexSelect;
    public TextView isParentsSelect;
    public TextView isChildSelect;
    public TextView purpose;
    public TextView email;

    public PersonDatePager2(PersonDataActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PersonDatePager2(PersonDataActivity context){
        super(context);
        this.mContext = context;
    }

    public void init(){
        if (isInit)
            return;
        isInit = true;
        // The presenter is handed this view before inflation; its first calls from here, loadData
        // and the select methods, only come after the lookups below.
        mPersonDataPresenter = new PersonDatePager2Presenter(this);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(mContext).inflate(R.layout.persondate_pager2, this);
        layoutIsMarriage = findViewById(R.id.data_layout_isMarriage);
        layoutIsHome = findViewById(R.id.data_layout_isHome);
        layoutIsCar = findViewById(R.id.data_layout_isCar);
        layoutParts = findViewById(R.id.data_layout_Parts);
        layoutIsLove = findViewById(R.id.data_layout_isLove);
        layoutSexType = findViewById(R.id.data_layout_sexType);
        layoutSex = findViewById(R.id.data_layout_sex);
        layoutIsParents = findViewById(R.id.data_layout_isParents);
        layoutIsChild = findViewById(R.id.data_layout_isChild);
        layoutPurpose = findViewById(R.id.data_layout_point);
        layoutEmail = findViewById(R.id.data_layout_email);

        isMarriageName = (TextView) findViewById(R.id.isMarriage_select);
        isHomeName = (TextView) findViewById(R.id.isHome_select);
        isCarNameTv = (TextView) findViewById(R.id.isCar_select);
        PartsSelect = (TextView) findViewById(R.id.Parts_select);
        isLoveSelect = (TextView) findViewById(R.id.isLove_select);
        sexTypeSelect = (TextView) findViewById(R.id.sexType_select);
        sexSelect = (TextView) findViewById(R.id.sex_select);
        isParentsSelect = (TextView) findViewById(R.id.isParents_select);
        isChildSelect = (TextView) findViewById(R.id.isChild_select);
        purpose = (TextView) findViewById(R.id.point_select);
        email = (TextView) findViewById(R.id.email_select);

        layoutIsMarriage.setOnClickListener(this);
        layoutIsHome.setOnClickListener(this);
        layoutIsCar.setOnClickListener(this);
        layoutParts.setOnClickListener(this);
        layoutIsLove.setOnClickListener(this);
        layoutSexType.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
        layoutIsParents.setOnClickListener(this);
        layoutIsChild.setOnClickListener(this);
        layoutPurpose.setOnClickListener(this);
        layoutEmail.setOnClickListener(this);

        // Defers the first load by 1000 ms on the view's message queue instead of loading during
        // init.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 1000);

    }



    /**
     * Does nothing before init, since the presenter is only created there; otherwise asks the
     * presenter to load and fill the page.
     */
    public void initData(){
        if (mPersonDataPresenter != null)
            mPersonDataPresenter.loadData();
    }

    @Override
    public void onClick(View view) {
        // The click is first passed to the imported event-trace instrumentation, then dispatched
        // below.
        NBSEventTrace.onClickEvent(view);
        // Each row id maps to one presenter method. Every select call gets the tapped row as its
        // argument, while the email row calls editEmail with none. Any other id falls through to
        // default and is ignored.
        switch (view.getId()){
            case R.id.data_layout_sex://选择性别
                mPersonDataPresenter.selectSex(view);
                break;
            case R.id.data_layout_sexType://选择性取向
                mPersonDataPresenter.selectSexType(view);
                break;
            case R.id.data_layout_isMarriage://选择有无配偶
                mPersonDataPresenter.selectMarriage(view);
                break;
            case R.id.data_layout_isHome://选择要不要购房
                mPersonDataPresenter.selectHome(view);
                break;
            case R.id.data_layout_isCar://选择要来有无车
                mPersonDataPresenter.selectCar(view);
                break;
            case R.id.data_layout_Parts://选择三观
                mPersonDataPresenter.selectParts(view);
                break;
            case R.id.data_layout_isLove:
                mPersonDataPresenter.selectLove(view);
                break;
            case R.id.data_layout_isParents:
                mPersonDataPresenter.selectParents(view);
                break;
            case R.id.data_layout_isChild:
                mPersonDataPresenter.selectChild(view);
                break;
            case R.id.data_layout_point:
                mPersonDataPresenter.selectPurpose(view);
                break;
            case R.id.data_layout_email:
                mPersonDataPresenter.editEmail();
                break;
            default:
                break;
        }
    }

}
