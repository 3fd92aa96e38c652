/*
 * Search-condition tab where filters for age, height, marriage, education, income, region,
 * profession, housing and car are picked before a search. The fragment only binds rows and routes
 * clicks. SearchPresenterImpl2 does the picking, searching and resetting, and receives
 * SearchEvent2 from the default EventBus while the fragment is registered. The profession, housing
 * and car rows are gated: onResume shows either each value text or a lock icon based on VIPUtils,
 * and onClick acts on whichever of the two is visible.
 */
package com.renvefen.braberio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.chat.event.SearchEvent2;
import com.renvefen.braberio.common.VIPUtils;
import com.renvefen.braberio.presenter.SearchPresenter;
import com.renvefen.braberio.presenter.SearchPresenterImpl2;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

/**
 * 首页--》用户属性筛选
 */
public class TabFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * Kept across view recreation, so the form and the texts shown in it survive.
     */
    public View rootView;

    /**
     * Created in onCreate, before any view exists; its init is called only once the rows are
     * bound.
     */
    private SearchPresenterImpl2 presenter;

    /**
     * Each filter row is a tappable layout paired with the text that shows its current choice.
     */
    private RelativeLayout ageLayout;
    private TextView ageText;
    private RelativeLayout heightLayout;
    private TextView heightText;
    private RelativeLayout marriageLayout;
    private TextView marriageText;
    private RelativeLayout educationLayout;
    private TextView educationText;
    private RelativeLayout monthlyProfitLayout;
    private TextView monthlyProfitText;
    private RelativeLayout regionLayout;
    private TextView regionText;


    private RelativeLayout professionLayout;
    private TextView professionText;
    /**
     * The last three rows also carry a lock icon that takes the place of the text when the VIP
     * check in onResume fails.
     */
    private ImageView professionVipIcon;

    private RelativeLayout housingLayout;
    private TextView housingText;
    private ImageView housingVipIcon;

    private RelativeLayout buyCarsLayout;
    private TextView buyCarsText;
    private ImageView buyCarsVipIcon;

    /**
     * Public view references, null until onActivityCreated binds them.
     */
    public View notVipSearchView;
    public View vipSearchView;
    public View searchButton;
    private ImageView resetImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        presenter = new SearchPresenterImpl2(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The form is inflated once. Later calls reuse it after removing it from its previous
        // parent, which would otherwise reject it when re-added.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_search_conditions, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // headerView is inherited from BaseFragment and is hidden when set.
        if (headerView != null) headerView.setVisibility(View.GONE);
        // Views are looked up again on each activity creation; with the cached rootView the same
        // objects are found.
        resetImage = (ImageView) rootView.findViewById(R.id.header_right_resetimg);
        ageLayout = (RelativeLayout) rootView.findViewById(R.id.search_line_age_rl);
        ageText = (TextView) rootView.findViewById(R.id.age_tv);
        heightLayout = (RelativeLayout) rootView.findViewById(R.id.search_line_hight_rl);
        heightText = (TextView) rootView.findViewById(R.id.search_hight_tv);
        marriageLayout = (RelativeLayout) rootView.findViewById(R.id.search_marriage_state_rl);
        marriageText = (TextView) rootView.findViewById(R.id.marriage_state_tv);
        educationLayout = (RelativeLayout) rootView.findViewById(R.id.search_education_bg_rl);
        educationText = (TextView) rootView.findViewById(R.id.search_education_bg_tv);
        monthlyProfitLayout = (RelativeLayout) rootView.findViewById(R.id.search_monthly_profit_rl);
        monthlyProfitText = (TextView) rootView.findViewById(R.id.search_monthly_profit_tv);
        regionLayout = (RelativeLayout) rootView.findViewById(R.id.search_region_rl);
        regionText = (TextView) rootView.findViewById(R.id.search_region_tv);

        professionLayout = (RelativeLayout) rootView.findViewById(R.id.profession_relativeLayout);
        professionText = (TextView) rootView.findViewById(R.id.textView14);
        professionVipIcon = (ImageView) rootView.findViewById(R.id.imageView12);

        housingLayout = (RelativeLayout) rootView.findViewById(R.id.housing_relativeLayout);
        housingText = (TextView) rootView.findViewById(R.id.textView16);
        housingVipIcon = (ImageView) rootView.findViewById(R.id.imageView13);

        buyCarsLayout = (RelativeLayout) rootView.findViewById(R.id.buy_cars_relativeLayout);
        buyCarsText = (TextView) rootView.findViewById(R.id.textView17);
        buyCarsVipIcon = (ImageView) rootView.findViewById(R.id.imageView14);

        notVipSearchView = rootView.findViewById(R.id.notvip_search);
        vipSearchView = rootView.findViewById(R.id.vip_search);
        searchButton = rootView.findViewById(R.id.search_btn);

        // Every row, the search button, the reset image and the non-VIP banner share this fragment
        // as listener, so onClick dispatches by view id.
        searchButton.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        marriageLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        monthlyProfitLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);

        professionLayout.setOnClickListener(this);
        housingLayout.setOnClickListener(this);
        buyCarsLayout.setOnClickListener(this);

        resetImage.setOnClickListener(this);
        notVipSearchView.setOnClickListener(this);
        // init runs last, once every row is bound and listening for clicks.
        presenter.init();
    }

    /**
     * EventBus delivers this on the main thread, and it is handed to the presenter unchanged.
     */
    public void onEventMainThread(SearchEvent2 event){
        presenter.handleEvent(event);
    }

    @Override
    public void onResume() {
        // The three blocks below share one test: VIP status plus permission 1005. When it holds,
        // the value text is shown and the lock icon hidden; otherwise the reverse. Each swap
        // happens only when the view to be shown is GONE, so for a VIP whose text is already
        // VISIBLE nothing changes.
        if(VIPUtils.isVip() && VIPUtils.checkPermission(1005)){
            if(professionText.getVisibility()==View.GONE){
                professionText.setVisibility(View.VISIBLE);
                professionVipIcon.setVisibility(View.GONE);
            }
        }else{
            if(professionVipIcon.getVisibility()==View.GONE){
                professionText.setVisibility(View.GONE);
                professionVipIcon.setVisibility(View.VISIBLE);
            }
        }

        if(VIPUtils.isVip() && VIPUtils.checkPermission(1005)){
            if(housingText.getVisibility()==View.GONE){
                housingText.setVisibility(View.VISIBLE);
                housingVipIcon.setVisibility(View.GONE);
            }
        }else{
            if(housingVipIcon.getVisibility()==View.GONE){
                housingText.setVisibility(View.GONE);
                housingVipIcon.setVisibility(View.VISIBLE);
            }
        }

        if(VIPUtils.isVip() && VIPUtils.checkPermission(1005)){
            if(buyCarsText.getVisibility()==View.GONE){
                buyCarsText.setVisibility(View.VISIBLE);
                buyCarsVipIcon.setVisibility(View.GONE);
            }
        }else{
            if(buyCarsVipIcon.getVisibility()==View.GONE){
                buyCarsText.setVisibility(View.GONE);
                buyCarsVipIcon.setVisibility(View.VISIBLE);
            }
        }
        super.onResume();
    }

    /**
     * Returns null until onActivityCreated binds the reset image.
     */
    public final ImageView getResetImage() {
        return resetImage;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // The six basic rows open their pickers with no VIP check.
            case R.id.search_line_age_rl:
                presenter.selectAge(v);
                break;
            case R.id.search_line_hight_rl:
                presenter.selectHeight(v);
                break;
            case R.id.search_marriage_state_rl:
                presenter.selectMarriageStatus(v);
                break;
            case R.id.search_education_bg_rl:
                presenter.selectEducation(v);
                break;
            case R.id.search_monthly_profit_rl:
                presenter.selectMonthlyProfit(v);
                break;
            case R.id.search_region_rl:
                presenter.selectRegion(v);
                break;

            case R.id.profession_relativeLayout:
                // The two checks are independent: the presenter runs while the text is visible and
                // the VIP dialog opens while the lock icon is visible, so the visibility set in
                // onResume decides the action.
                if (professionText.getVisibility() == View.VISIBLE) {
                    presenter.selectMonthlyProfit(v);
                }
                if (professionVipIcon.getVisibility() == View.VISIBLE) {
                    VIPUtils.showOpenVipDialog("才能使用月收入搜索", (BaseActivity) getActivity(), 1008);
                }
                break;
            case R.id.housing_relativeLayout:
                // Same gating as the row above, with the housing picker and its own dialog text
                // and code.
                if (housingText.getVisibility() == View.VISIBLE) {
                    presenter.selectHousing(v);
                }
                if (housingVipIcon.getVisibility() == View.VISIBLE) {
                    VIPUtils.showOpenVipDialog("才能使用是否买房搜索", (BaseActivity) getActivity(), 1009);
                }
                break;
            case R.id.buy_cars_relativeLayout:
                if (buyCarsText.getVisibility() == View.VISIBLE) {
                    presenter.selectBuyCars(v);
                }
                if (buyCarsVipIcon.getVisibility() == View.VISIBLE) {
                    VIPUtils.showOpenVipDialog("才能使用是否买车搜索", (BaseActivity) getActivity(), 1010);
                }
                break;
            // Search and reset are passed to the presenter without any VIP check.
            case R.id.search_btn:
                presenter.search();
                break;
            case R.id.notvip_search:
                // navigator is inherited from BaseFragment; its activity is passed with 0 to
                // VIPUtils.loadWebOpenVip.
                VIPUtils.loadWebOpenVip(navigator.activity,0);
                break;
            case R.id.header_right_resetimg:
                presenter.reset();
                break;
            default:
                break;
        }
    }

    /**
     * Getters for the value labels; each returns null until onActivityCreated binds it.
     */
    public final TextView getAgeText() {
        return ageText;
    }

    public final TextView getHeightText() {
        return heightText;
    }

    public final TextView getMarriageText() {
        return marriageText;
    }

    public final TextView getEducationText() {
        return educationText;
    }

    public final TextView getMonthlyProfitText() {
        return monthlyProfitText;
    }

    public final TextView getRegionText() {
        return regionText;
    }

    public final TextView getProfessionText() {
        return professionText;
    }

    public final TextView getHousingText() {
        return housingText;
    }

    public final TextView getBuyCarsText() {
        return buyCarsText;
    }


}
