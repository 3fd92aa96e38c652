/*
 * Runs the three-page profile editor. PersonDataPresenterImpl builds the pages into pagerViews and
 * controls the pager, the tabs, the header preview action and the popups. On each resume, only the
 * page currently shown reloads its data. A cropped avatar goes to the first page's icon and is
 * uploaded through a PersonDatePager1Presenter bound to that page. The back key first closes any
 * open presenter popup before leaving.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.LOG;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.braberio.presenter.BasePresenter;
import com.renvefen.braberio.presenter.PersonDataPagerPresenter;
import com.renvefen.braberio.presenter.PersonDataPresenterImpl;
import com.renvefen.braberio.presenter.PersonDatePager1Presenter;
import com.renvefen.braberio.ui.adpter.GenernalPagerAdapter;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.CustomDialog;
import com.renvefen.braberio.ui.widget.ForbidScrollViewPager;
import com.renvefen.braberio.ui.widget.NavigationHorizontalScrollView;
import com.renvefen.braberio.ui.widget.PersonDatePager1;
import com.renvefen.braberio.ui.widget.PersonDatePager2;
import com.renvefen.braberio.ui.widget.PersonDatePager301;

import java.io.File;
import java.util.HashMap;

public class PersonDataActivity extends BaseActivity implements View.OnClickListener {
    public ForbidScrollViewPager viewPager;
    public NavigationHorizontalScrollView navigationScrollView;
    public String[] titles;
    public GenernalPagerAdapter pagerAdapter;
    public TextView pager1Tv;
    public TextView pager2Tv;
    public TextView pager3Tv;
    public BasePresenter presenter;
    /**
     * Slots 0, 1 and 2 hold the first, second and third pages, cast to PersonDatePager1,
     * PersonDatePager2 and PersonDatePager301 where they are used.
     */
    public View[] pagerViews = new View[3];
    public TextView rightTextView;
    File avatarFile;
    /**
     * Handles the avatar upload for the first page, apart from the main presenter.
     */
    private PersonDataPagerPresenter pagerPresenter;
    private PersonDatePager1 pager1;
    public CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        initViews();
        initListeners();
        // The presenter is created after initViews, so the widgets it works on already exist when
        // initView runs.
        presenter = new PersonDataPresenterImpl(this);
        presenter.initView();
        // pager1 is the shown first page, which initView put in pagerViews[0]; crop results
        // update its icon.
        pager1 = (PersonDatePager1) pagerViews[0];
        pagerPresenter = new PersonDatePager1Presenter(pager1);
    }

    @Override
    protected final void initViews() {
        rightTextView = (TextView) findViewById(R.id.header_right_textview);
        pager1Tv = (TextView) findViewById(R.id.data_pager1_tv);
        pager2Tv = (TextView) findViewById(R.id.data_pager2_tv);
        pager3Tv = (TextView) findViewById(R.id.data_pager3_tv);

        navigationScrollView = (NavigationHorizontalScrollView) findViewById(R.id.navigationHorizontalScrollView);
        viewPager = (ForbidScrollViewPager) findViewById(R.id.mypager);
        // The dialog is built from the inherited context field, not from this.
        dialog = new CustomDialog(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagerViews was filled by initView in onCreate, which runs before the first onResume;
        // each page is still null-checked before use.
        PersonDatePager1 pager1 = (PersonDatePager1) pagerViews[0];
        PersonDatePager2 pager2 = (PersonDatePager2) pagerViews[1];
        PersonDatePager301 pager3 = (PersonDatePager301) pagerViews[2];
        if (viewPager != null) {
            // Example: if the current item is 1, only the second page reloads and the presenter
            // selects the age tab; item 2 reloads the third page and makes no tab call.
            int pagerNum = viewPager.getCurrentItem();
            if (pagerNum == 0 && pager1 != null) {
                pager1.initData();
                presenter.selectNameTab();
            }
            if (pagerNum == 1 && pager2 != null) {
                pager2.initData();
                presenter.selectAgeTab();
            }
            if (pagerNum == 2 && pager3 != null) {
                pager3.initData();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected final void initListeners() {
        // The header may lack a right text view, so the listener is set only when it is found.
        if (rightTextView != null) {
            rightTextView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.header_right_textview:
                presenter.openPreview();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageCropHandler.handleResult(this, requestCode, resultCode, data, new ImageCropHandler.CropCallback() {
            @Override
            public final void onCropped(File file, Bitmap bitmap) {
                avatarFile = file;
                // The new icon is drawn on the first page, then the file is uploaded with an empty
                // map and the key "a102".
                pager1.mAlterIcon.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap));
                HashMap<String, String> params = new HashMap<>();
                LOG.I("file ====", "" + avatarFile.length());
                pagerPresenter.uploadAvatar(params, "a102", avatarFile);
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so an open popup closes and the activity stays;
        // with no popup, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && presenter.isPopupShowing()) {
            presenter.dismissPopups();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
