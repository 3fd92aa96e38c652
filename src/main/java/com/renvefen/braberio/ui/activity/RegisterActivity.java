/*
 * Hosts a multi-step sign-up form in a pager that cannot be swiped, with a RegisterPresenterImpl
 * driving it through start and onResume. The back arrow and the system back key both step back one
 * page, and leave only from the first page. When the activity stops, the typed nickname, birthday,
 * phone and password are saved through LoginUserInfo, and a cropped avatar image is kept in
 * registData.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.entity.RegistData;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.presenter.RegisterPresenter;
import com.renvefen.braberio.presenter.RegisterPresenterImpl;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.braberio.ui.widget.ForbidScrollViewPager;
import com.renvefen.braberio.ui.widget.RegPage0;
import com.renvefen.braberio.ui.widget.RegPage1;
import com.renvefen.braberio.ui.widget.RegPage2;
import com.renvefen.braberio.view.RegisterView;

import java.io.File;

/**
 * Acts as the RegisterView for the presenter, which drives the loading dialog through showLoading
 * and hideLoading.
 */
public class RegisterActivity extends BaseActivity implements RegisterView {
    public GenernalPagerAdapter pagerAdapter;
    public ForbidScrollViewPager viewPager;
    public TextView titleView;

    private CustomDialog loadingDialog;
    private RegisterPresenter presenter;

    public RegPage0 page0; // 昵称 生日 头像
    public RegPage1 page1; // 手机 密码
    public RegPage2 page2;
    /**
     * Holds three page views; the array is allocated here and filled elsewhere.
     */
    public View[] views = new View[3];

    /**
     * Collects the sign-up values. onActivityResult puts the cropped avatar file into headFile.
     */
    public RegistData registData = new RegistData();
    /**
     * Read from the starting intent in initData; 0 when the extra is absent.
     */
    public int sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Header back action: on page 0 it closes the screen, otherwise it moves the pager back
        // one page, the same rule as onBackPressed.
        initHeader(getString(R.string.reg_title), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (viewPager.getCurrentItem() == 0) {
                    finish();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
        // Called directly so sex is set before the presenter is created and started below.
        initData();

        viewPager = (ForbidScrollViewPager) findViewById(R.id.pager);
        titleView = (TextView) findViewById(R.id.header_title_textview);
        loadingDialog = new CustomDialog(this);

        presenter = new RegisterPresenterImpl(this);
        // Runs after viewPager, titleView and loadingDialog are assigned, so the presenter can use
        // them as soon as it starts.
        presenter.start();
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {
        // Guards the extra lookup. With no extra, sex stays 0.
        if (getIntent()!=null) {
            sex = getIntent().getIntExtra("REGIST_SEX_EXTRA_DATA", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes each resume on to the presenter.
        presenter.onResume();
    }

    @Override
    protected void onStop() {
        // onStop reads page0 and page1, which this class never assigns itself, so both must be set
        // before the activity first stops.
        super.onStop();

        // 缓存UI上的数据
        LoginUserInfo.setRegisterUsername(page0.mNickName.getText().toString());
        LoginUserInfo.setRegisterBirthday(page0.mBirth.getText().toString());
        LoginUserInfo.setRegisterPhone(page1.mPhone.getText().toString());
        LoginUserInfo.setRegisterPassword(page1.mPass.getText().toString());
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
        // The text is set after show(), on the dialog that is already visible.
        loadingDialog.setShowText(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        // Checking for null and isShowing means a call with no visible dialog does nothing.
        if (null!=loadingDialog&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop result replaces registData.headFile. The head image is switched to a circle
        // only when page0 returns one.
        ImageCropHandler.handleResult(this, requestCode, resultCode, data, new ImageCropHandler.CropCallback() {
            @Override
            public void onCropped(File file, Bitmap bitmap) {
                registData.headFile = file;
                if (page0.getHeadImage() != null) {
                    page0.getHeadImage().setCircle(true);
                }
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            // Only page 0 falls through to the default back behaviour, which finishes the
            // activity.
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

}
