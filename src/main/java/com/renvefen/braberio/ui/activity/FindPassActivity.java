/*
 * Hosts the find-password flow in a non-swipeable pager, with FindPassPresenterImpl building the
 * step pages. Only the pager and the left title text are looked up here. The public step views,
 * their inputs and the pageViews slots are left for the presenter to fill. The intent extra
 * JOIN_FINDPWD chooses between the find-password flow and a second flow whose title carries a 1/2
 * step counter.
 */
package com.renvefen.braberio.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.presenter.FindPassPresenter;
import com.renvefen.braberio.presenter.impl.FindPassPresenterImpl;
import com.renvefen.braberio.ui.activity.base.BaseTitleBarActivity;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.widget.ForbidScrollViewPager;

/**
 * 找回密码
 */
public class FindPassActivity extends BaseTitleBarActivity {
    private FindPassPresenter presenter;
    public ForbidScrollViewPager pager;

    public GenernalPagerAdapter pagerAdapter;
    /**
     * Fixed at two slots, whatever number of step views is declared below.
     */
    public View[] pageViews=new View[2];
    //第一步
    public View stepOneView;        //第一步的视图
    public EditText mobileEdit;     //手机号码/账号
    public EditText codeEdit;       //验证码
    public Button nextButton;       //下一步Button

    //第二步
    public View stepTwoView;        //第二步的视图
    public EditText newPwdEdit;     //新密码
    public EditText confirmPwdEdit; //再次输入密码
    public Button submitButton;     //提交button

    //第三步
    public  View stepThreeView;

    //第四步
    public View stepFourView;

    //第五步
    public View stepFiveView;
    public TextView leftTitleText;

    /**
     * Starts true, so any read of the title before initTitleBarData runs yields the find-password
     * title.
     */
    public boolean isFindPwdFlow=true; //true找回密码


    @Override
    public void initTitleBarData() {
        isFindPwdFlow=getIntent().getBooleanExtra("JOIN_FINDPWD",true);
        pager = (ForbidScrollViewPager) findViewById(R.id.pager);
        leftTitleText=(TextView)findViewById(R.id.left_title_tv) ;
        presenter = new FindPassPresenterImpl(this);
        presenter.initViewDate();
        if(!isFindPwdFlow){
            // Applied after initViewDate, so the presenter is first set up as for the
            // find-password flow and then switched.
            presenter.setType(1002);
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean showRightTitle() {
        return false;
    }

    @Override
    public boolean showRightIcon() {
        return false;
    }

    @Override
    public String getLeftTitle() {
        // Example: with JOIN_FINDPWD false, the title is the reast_pwd_txt2 text followed by 1/2.
        return isFindPwdFlow?getString(R.string.findpass):getString(R.string.reast_pwd_txt2)+"1/2";
    }

    @Override
    public String getRightTitle() {
        return null;
    }

    @Override
    public Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public void onRightTitleClick() {

    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    protected boolean showTool() {
        return false;
    }

    @Override
    protected boolean showFull() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_findass;
    }

    @Override
    public void setOnEmptyListener() {

    }

    @Override
    public void setOnErrorListener() {

    }
}
