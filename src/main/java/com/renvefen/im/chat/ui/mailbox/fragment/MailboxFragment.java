/*
 * Mailbox screen that caches one inflated view in a static field and reuses it across instances.
 * onCreate builds the presenter and registers for EventBus events, onCreateView inflates or
 * re-attaches the cached view, and initViews looks up child views and starts the presenter.
 * Mailbox events then drive loading or show the unavailable banner, and the loading layout's error
 * and empty callbacks feed back into the presenter or the bus. onDestroy unregisters and drops the
 * static view, so the next instance inflates afresh.
 */
package com.renvefen.im.chat.ui.mailbox.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvefen.entity.eventbus.MailBoxEntity;
import com.renvefen.entity.eventbus.MainEntity;
import com.renvefen.fragment.BasicFragment;
import com.renvefen.im.R;
import com.renvefen.im.ViewIds;
import com.renvefen.im.chat.notify.NotifyManager;
import com.renvefen.im.chat.ui.mailbox.presenter.MailboxPresenter;
import com.renvefen.im.chat.ui.mailbox.presenter.impl.MailboxPresenterImpl;
import com.renvefen.widget.library.loadingview.LoadingLayout;

import de.greenrobot.event.EventBus;

/**
 * 信箱
 */
public class MailboxFragment extends BasicFragment
{
	private RelativeLayout rootLayout;
	private final int intentType = 9;
	/**
	 * Static, so every instance shares the list found by the most recent initViews call.
	 */
	public static ListView mailboxList;
	public LoadingLayout loadingLayout;
	private LinearLayout notAvailableLayout;
	private MailboxPresenter presenter;
	private Toolbar toolbar;
	private RelativeLayout backLayout;
	private RelativeLayout personalDataLayout;
	/**
	 * Static view cache: it lives past the fragment until onDestroy sets it to null.
	 */
	public static View contentView;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_linkman;
	}

	@Override
	protected void initViews()
	{
		notAvailableLayout = (LinearLayout)contentView.findViewById(ViewIds.not_available_layout);
		mailboxList = (ListView)contentView.findViewById(ViewIds.mailbox_list);
		backLayout = (RelativeLayout)contentView.findViewById(ViewIds.back_layout);
		personalDataLayout = (RelativeLayout)contentView.findViewById(ViewIds.personal_data_layout);

		presenter.initData();
		setupToolbar();

		backLayout.setOnClickListener(new BackClickListener(this));

		personalDataLayout.setVisibility(View.GONE);

		personalDataLayout.setOnClickListener(new PersonalDataClickListener(this));
	}

	private void setupToolbar()
	{
		// isNeedRefresh always returns false here, so the toolbar is never looked up or installed
		// as the action bar.
		if(isNeedRefresh())
		{
			toolbar = (Toolbar) contentView.findViewById(ViewIds.common_toolbar);
			getBasicActivity().setSupportActionBar(toolbar);
		}
	}

	@Override
	protected boolean isNeedRefresh()
	{
		return false;
	}

	public ListView getMailboxList()
	{
		return mailboxList;
	}
	
	public void onCreate(Bundle savedInstanceState)
    {  
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews calls initData, and before any event or
        // loading callback reaches it.
        presenter = new MailboxPresenterImpl(this);
		EventBus.getDefault().register(this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		// Inflates only on first use; later calls reuse the cached view with its listener and
		// added layout already in place.
		if (contentView == null)
		{
			// With isNeedRefresh returning false, the mail-box load layout is always the one
			// inflated.
			if(isNeedRefresh())
				contentView = inflater.inflate(R.layout.base_layout, container, false);
			else
				contentView = inflater.inflate(R.layout.fragment_mail_box_load_layout, container, false);

			loadingLayout = (LoadingLayout)contentView.findViewById(ViewIds.loading_layout);
			loadingLayout.setLoadingLayoutClickListener(this);
			loadingLayout.showEmpty();

			rootLayout = (RelativeLayout)contentView.findViewById(ViewIds.root_layout);
			int layoutId = getLayoutId();

			// A layout id of zero fails right away, rather than adding nothing to the root layout.
			if (layoutId == 0)
				throw new IllegalArgumentException("You must return a right contentView layout resource Id");

			addLayoutResource(layoutId, rootLayout);
		}

		contentView.setClickable(true);
		ViewGroup parent = (ViewGroup) contentView.getParent();

		// A cached view may still belong to the previous container, and a view cannot be added to
		// two parents.
		if (parent != null)				//缓存的view控件，先把它从原parent中移除
			parent.removeView(contentView);

		return contentView;
    }
    
    public void onDestroy()
    {
    	EventBus.getDefault().unregister(this);  
		NotifyManager.getInstance().clearAll();
		// Clearing the cache makes the next fragment rebuild its views instead of reusing views
		// tied to this one.
		contentView = null;
		super.onDestroy();
    }
	
	public void onEventMainThread(MailBoxEntity event)
	{
		// Type 0 reloads data, 2 shows the not-available layout, 3 hides it, and any other type is
		// ignored.
		if(event.MailBoxType == 0)
			presenter.loadData();
		else if(event.MailBoxType == 2)
			notAvailableLayout.setVisibility(View.VISIBLE);
		else if(event.MailBoxType == 3)
			notAvailableLayout.setVisibility(View.GONE);
	}

	@Override
	public void setOnErrorListener() {
		presenter.refreshData();
	}

	@Override
	public void setOnEmptyListener() {
		// Tapping the empty state broadcasts a MainEntity carrying intentType 9 for whichever
		// subscriber handles it.
		MainEntity main = new MainEntity();
		main.intentType = intentType;
		EventBus.getDefault().post(main);
	}
}
