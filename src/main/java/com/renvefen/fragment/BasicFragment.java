/*
 * Base fragment that keeps its host BasicActivity, inflates a layout into a given container and
 * then runs initViews, starts other activities from that host, and reports page start and end to
 * Umeng analytics. The host reference is stored in onAttach, so getParentActivity and the
 * openActivity methods see null before attach. Subclasses supply the layout id, view setup and
 * refresh decision.
 */
package com.renvefen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.renvefen.activity.BasicActivity;
import com.renvefen.widget.library.loadingview.LoadingLayout.LoadingLayoutClickListener;

public abstract class BasicFragment extends Fragment implements LoadingLayoutClickListener {

    private int pageState = 0;// 页面的状态
    private BasicActivity activity;

    public BasicFragment() {
    }

    /**
     * 获取视图的最外层布局id
     */
    protected abstract int getLayoutId();

    public void addLayoutResource(int sourceId, RelativeLayout view) {
        // Inflates with no parent, so the root's own layout params are dropped and replaced in
        // addViewToLayout.
        View sourceView = View.inflate(getActivity(), sourceId, null);
        addViewToLayout(sourceView, view);
    }

    public void addViewToLayout(View sourceView, RelativeLayout view) {
        // With a null container nothing is added and initViews is never called.
        if (view != null) {
            view.addView(sourceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A clickable container consumes touches instead of passing them to views behind it.
            view.setClickable(true);
            // Runs after the view is attached, so subclasses can find its children from here.
            initViews();
        }
    }

    /**
     * 当前Fragment被包含的Activity对象
     */
    public void setActivity(BasicActivity activity) {
        this.activity = activity;
    }

    /**
     * 启动一个Activity，无bundle参数传递这里直接启动指定的目标类就可以了
     *
     * @param target 欲启动的Activity类
     */
    public void openActivity(Class<?> target) {
        openActivityWithBundle(target, null);
    }

    /**
     * 启动一个Activity，可以携带参数传递到目标类
     *
     * @param target 欲启动的Activity类
     * @param bundle 封装了欲传递参数的Bundle对象
     */
    public void openActivityWithBundle(Class<?> target, Bundle bundle) {
        // Uses the stored host as context, which is null before onAttach.
        Intent intent = new Intent(getParentActivity(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public BasicActivity getBasicActivity() {
        return activity;
    }

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 是否需要刷新，子类重写此方法
     */
    protected abstract boolean isNeedRefresh();

    /**
     * 获取当前Fragment被包含的Activity的引用
     */
    public BasicActivity getParentActivity() {
        return activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 在Fragment被加载时设置其关联的Activity
        setActivity((BasicActivity) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object and its fields across host activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name is the runtime subclass name, so each subclass is tracked on its own and
        // matches the onPageEnd call.
        MobclickAgent.onPageStart(this.getClass().getName());

    }

}
