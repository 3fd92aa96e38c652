/*
 * Hosts the say-hi inbox. A RecentChatFragment, given the say-hi type as an argument, fills the
 * container. A title-bar menu posts batch delete, one-key delete and mark-all-read requests as
 * EventBus events. On creation, a background query reads the total say-hi conversations and unread
 * messages from the local database, and the resulting flags are handed to the menu each time it
 * opens.
 */
package braberio.renvefen.com.inbox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.daobase.db.entity.QueryTotalUnreadEntity;
import braberio.renvefen.com.framework.event.InboxActionEvent;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.inbox.R;
import braberio.renvefen.com.inbox.presenter.RecentChatPresenter;
import braberio.renvefen.com.inbox.view.InBoxChatDelPopWindow;

/**
 * 密聊_打招呼收信箱
 */
public class SayHiInBoxActivity extends RenveFenActivity implements RecentChatPresenter.Callback {

	private RecentChatFragment sayHiFragment;

	/**
	 * Built on the first tap and reused afterwards, so its listener is attached only once.
	 */
	private InBoxChatDelPopWindow delPopWindow;

	/**
	 * Set from the same count as hasSayHiChats in updateCounts, the only place either is written,
	 * so the two always hold the same value.
	 */
	private boolean hasRecentSayHi;

	/**
	 * 是否有分组会话
	 */
	private boolean hasSayHiChats;

	/**
	 * 分组是否有未读信息
	 */
	private boolean hasSayHiUnread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sayhi_inbox);
		initTitleBar();
		titleBar.setTitle(R.string.inbox_title_sayhi);
		titleBar.setRightIcon(R.drawable.w_mess_icon_gd);

		titleBar.setRightIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeletePopup(v);
			}
		});
		initFragment();
	}

	/**
	 * 显示弹出框
	 */
	private void showDeletePopup(View view) {

		if (delPopWindow == null) {
			delPopWindow = new InBoxChatDelPopWindow(this);
			delPopWindow.setListener(new InBoxChatDelPopWindow.ChatDelListener() {
				@Override
				public void onBatchDelete() {
					// All three actions post an InboxActionEvent with the same first argument; the
					// second argument, 1, 2 or 3, tells batch delete, one-key delete and
					// mark-all-read apart.
					EventBus.getDefault().post(new InboxActionEvent(2, 1));
				}

				@Override
				public void onOneKeyDelete() {
					EventBus.getDefault().post(new InboxActionEvent(2, 2));
				}

				@Override
				public void onOneKeyRead() {
					EventBus.getDefault().post(new InboxActionEvent(2, 3));
				}
			});
		}
		// Uses whatever flags the last count query produced; until that query finishes they are
		// all false.
		delPopWindow.showAt(view, hasRecentSayHi, hasSayHiChats, hasSayHiUnread);
	}

	private void initFragment() {
		sayHiFragment = new RecentChatFragment();
		Bundle bd = new Bundle();
		bd.putInt("recent_msg_type", YSDaoMaster.TYPE_SAYHI);
		sayHiFragment.setArguments(bd);
		// The callback is set before the transaction is committed, so it is already in place when
		// the fragment attaches.
		sayHiFragment.setCallback(this);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.say_hi_container_fl, sayHiFragment);
		transaction.commit();

		// Counts are loaded only here, after the fragment transaction is queued; nothing in this
		// class refreshes them later.
		loadUnreadCounts();
	}

	@Override
	public void clearBadge() {
		titleBar.setRightIcon(-1);
	}

	/**
	 * Turns raw totals into the booleans the menu needs; for example, 4 conversations and 0 unread
	 * give true, true, false.
	 */
	public void updateCounts(int chatCounts, int countUnread) {
		hasRecentSayHi = chatCounts > 0;
		hasSayHiChats = chatCounts > 0;
		hasSayHiUnread = countUnread > 0;
	}

	/**
	 * 装载未读会话和消息
	 */
	public void loadUnreadCounts() {
		new AsyncTask<Void, Void, QueryTotalUnreadEntity>() {
			@Override
			protected QueryTotalUnreadEntity doInBackground(Void... voids) {
				try {
					// The query runs in doInBackground, which keeps the database read off the main
					// thread.
					return YSDaoMaster.getInstance().queryTotalUnread();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure falls back to an all-zero entity, so every flag becomes false
					// and onPostExecute still receives a result.
					return new QueryTotalUnreadEntity(0, 0, 0, 0, 0, 0);
				}
			}

			@Override
			protected void onPostExecute(QueryTotalUnreadEntity queryTotalUnreadEntity) {
				super.onPostExecute(queryTotalUnreadEntity);
				// onPostExecute runs on the main thread, so the flags are written there and read
				// later by showDeletePopup on that same thread.
				updateCounts(queryTotalUnreadEntity.getmTotalRecentSayhi(), queryTotalUnreadEntity.getmTotalSayHiUnread());
			}
		}.execute();

	}

}
