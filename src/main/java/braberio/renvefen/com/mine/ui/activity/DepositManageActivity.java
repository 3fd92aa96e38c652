/*
 * Lists the user's deposit messages and lets them switch the feature on or off, add, edit or
 * delete messages, and open an info page. DepositMsgPresenter loads the list and reports through
 * showMsgList, removeMsg and the toast and hint callbacks. DepositUploader loads data, uploads
 * message images and acts as the adapter's voice player. The list holds at most five messages; the
 * add bar, the limit banner and the edit and delete menu are shown or hidden to match the current
 * count. A posted AddDepositMsgEvent makes this screen reload the list while the switch is on.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.logging.config.DebugLog;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.framework.event.AddDepositMsgEvent;
import braberio.renvefen.com.framework.photo.PhotoActivity;
import braberio.renvefen.com.framework.photo.PhotoCallback;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.framework.view.SwitchButton;
import com.renvefen.braberio.ui.widget.ConfirmDialog;
import com.renvefen.braberio.ui.widget.ConfirmDialogListener;
import com.renvefen.braberio.web.WebActivity;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.entity.DepositMsgEnity;
import braberio.renvefen.com.mine.R;
import braberio.renvefen.com.mine.presenter.DepositMsgPresenter;
import braberio.renvefen.com.mine.presenter.DepositUploader;
import braberio.renvefen.com.mine.ui.adapter.DepositMsgAdapter;
import braberio.renvefen.com.mine.ui.widget.ActionMenuDialog;

public class DepositManageActivity extends RenveFenActivity implements View.OnClickListener, DepositUploader.DepositListView, DepositMsgPresenter.DepositMsgView {

	/**
	 * Filled only while the switch is on; turning it off hides it rather than clearing it.
	 */
	private RecyclerView msgRecycler;
	private DepositMsgAdapter msgAdapter;

	private DepositMsgPresenter msgPresenter;
	private SwitchButton depositSwitch;
	private View addBottomLayout;
	private TextView editText, deleteText, hintText;
	private View mainLayout;
	/**
	 * Replaced by a fresh instance each time an image is picked, so this field holds the most
	 * recent uploader.
	 */
	private DepositUploader depositUploader;
	/**
	 * Created lazily on first use in showUploadTip and reused after that.
	 */
	private ConfirmDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_manage);
		TitleBar.setTitle(R.string.mine_setting_deposit_msg);
		initTitleBar();

		// The same activity is passed twice: once as the context and once as the view that
		// receives results.
		msgPresenter = new DepositMsgPresenter(this, this);
		depositUploader = new DepositUploader(this);
		depositUploader.setListener(this);
		// Starts the uploader's own load as soon as the screen opens, whatever the switch state.
		depositUploader.load();

		// Registered here and unregistered in onDestroy, so events reach this screen for its whole
		// lifetime.
		EventBus.getDefault().register(this);
		initViews();
		// Must run after initViews, because it writes to hintText and addBottomLayout, which
		// initViews assigns.
		restoreSwitchState();
	}

	private void initViews() {
		findViewById(R.id.add_msg_ll).setOnClickListener(this);
		depositSwitch = (SwitchButton) findViewById(R.id.deposit_msg_sb);
		// The callback uses hintText, msgRecycler and addBottomLayout, which are assigned further
		// down; they are set by the time the user can toggle the switch.
		depositSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
				if (isChecked) {
					// The list comes back later through showMsgList, which shows the recycler and
					// the menus again.
					msgPresenter.loadMsgs();
					findViewById(R.id.reword_icon_iv).setVisibility(View.GONE);
                    hintText.setText(R.string.mine_deposit_hint_2);
				} else {
					// Turning the switch off only hides the list, the add bar, the menu and the
					// limit banner; the adapter keeps its items.
					msgRecycler.setVisibility(View.GONE);
					addBottomLayout.setVisibility(View.GONE);
					findViewById(R.id.deposit_menu_ll).setVisibility(View.GONE);
					hintText.setText(R.string.mine_deposit_hint_1);
					findViewById(R.id.deposit_msg_max_rl).setVisibility(View.GONE);
					findViewById(R.id.reword_icon_iv).setVisibility(View.VISIBLE);
				}
				// Runs for both states, so the enabled flag follows every toggle.
				msgPresenter.setDepositEnabled(isChecked);
			}
		});

		addBottomLayout = findViewById(R.id.add_bottom_ll);
		hintText = (TextView) findViewById(R.id.deposit_msg_hint_tv);
		editText = (TextView) findViewById(R.id.deposit_msg_edit_tv);
		deleteText = (TextView) findViewById(R.id.deposit_msg_delete);
		mainLayout = findViewById(R.id.deposit_main_ll);

		findViewById(R.id.deposit_edit_close_tv).setOnClickListener(this);
		findViewById(R.id.deposit_msg_edit_tv).setOnClickListener(this);
		findViewById(R.id.deposit_msg_delete).setOnClickListener(this);
        findViewById(R.id.deposit_msg_info_tv).setOnClickListener(this);

		msgRecycler = (RecyclerView) findViewById(R.id.deposit_msg_recyc);
		// Fixed size and no nested scrolling let the list sit inside the page's outer scroll
		// without scrolling on its own.
		msgRecycler.setHasFixedSize(true);
		msgRecycler.setLayoutManager(new LinearLayoutManager(this));
		msgRecycler.setNestedScrollingEnabled(false);
		msgAdapter = new DepositMsgAdapter(this);
		msgRecycler.setAdapter(msgAdapter);
		// The adapter plays voice messages through the uploader made in onCreate.
		msgAdapter.setVoicePlayer(depositUploader);
	}

	private void restoreSwitchState() {
		// Rebuilds the screen from the saved enabled flag, since the switch starts unchecked in
		// the layout.
		if (msgPresenter.isDepositEnabled()) {
			depositSwitch.setChecked(true);
			msgPresenter.loadMsgs();
			hintText.setText(R.string.mine_deposit_hint_2);
			findViewById(R.id.reword_icon_iv).setVisibility(View.GONE);
		} else {
			findViewById(R.id.reword_icon_iv).setVisibility(View.VISIBLE);
			hintText.setText(R.string.mine_deposit_hint_1);
			addBottomLayout.setVisibility(View.GONE);
			findViewById(R.id.deposit_menu_ll).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each clickable view is matched by id, so a new clickable view needs both its own branch
		// here and a setOnClickListener call in initViews.
		if (v.getId() == R.id.add_msg_ll) {
			// at most five deposit messages
			if (msgAdapter.getItemCount() < 5) {
				// Opening the menu at five items does nothing; showMsgList also hides the add bar
				// at that count.
				ActionMenuDialog dialog = new ActionMenuDialog(this);
				dialog.setListener(new ActionMenuDialog.ActionMenuListener() {
					@Override
					public void onTextClick() {
						// Id 0 marks a new message to the edit screen; type 0 is text and 2 is
						// voice.
						DepositEditActivity.start(DepositManageActivity.this, 0, 0);
					}

					@Override
					public void onVoiceClick() {
						DepositEditActivity.start(DepositManageActivity.this, 2, 0);
					}

					@Override
					public void onImageClick() {
						// Images skip the edit screen and go straight to the photo picker with id
						// 0.
						pickMsgImage(0);
					}

					@Override
					public void onGiftClick() {
						UserInfo user = AppSession.getInstance().getUserInfo();
						// A missing session user makes the gift option do nothing.
						if(user  != null)
						{
							// a gift request needs an approved avatar
							if(TextUtils.isEmpty(user.getPhotoUrl()) || (user.getPhotoType() != null && user.getPhotoType() == 1))
							{
								// The number passed to showUploadTip decides what its confirm
								// button does: 1 and 3 open the avatar picker, 2 only closes the
								// dialog.
								showUploadTip("上传头像并通过审核，即可设置求礼物消息", 1);
							}
							else if(!TextUtils.isEmpty(user.getPhotoUrl()) && user.getPhotoStatus () != null && user.getPhotoStatus() == 2)
							{
								showUploadTip("头像审核中，审核通过即可设置", 2);
							}
							else if(!TextUtils.isEmpty(user.getPhotoUrl()) &&user.getPhotoStatus () != null && user.getPhotoStatus() == 3)
							{
								showUploadTip("头像未通过审核，请重新上传", 3);
							}
							else
							{
								// Only an avatar that passes all three checks reaches the gift
								// request editor.
								DepositEditActivity.start(DepositManageActivity.this, 3, 0);
							}
						}
					}
				});
				// The menu pops up from the bottom edge of the root layout.
				dialog.showAtLocation(getRootLayout(), Gravity.BOTTOM, 0,
						0);
			}
		} else if (v.getId() == R.id.deposit_msg_delete) {
			// Delete, Edit and the close button switch the adapter state and mark the selected
			// menu tab; close returns both tabs to unselected and hides itself.
			msgAdapter.setState(DepositMsgAdapter.State.Delete);
			findViewById(R.id.deposit_edit_close_tv).setVisibility(View.VISIBLE);
			editText.setBackgroundResource(R.drawable.shape_deposit_menu_unsel);
			deleteText.setBackgroundResource(R.drawable.shape_deposit_menu_sel);
		} else if (v.getId() == R.id.deposit_msg_edit_tv) {
			msgAdapter.setState(DepositMsgAdapter.State.Edit);
			findViewById(R.id.deposit_edit_close_tv).setVisibility(View.VISIBLE);
			editText.setBackgroundResource(R.drawable.shape_deposit_menu_sel);
			deleteText.setBackgroundResource(R.drawable.shape_deposit_menu_unsel);
		} else if (v.getId() == R.id.deposit_edit_close_tv) {
			msgAdapter.setState(DepositMsgAdapter.State.Normal);
			findViewById(R.id.deposit_edit_close_tv).setVisibility(View.GONE);
			editText.setBackgroundResource(R.drawable.shape_deposit_menu_unsel);
			deleteText.setBackgroundResource(R.drawable.shape_deposit_menu_unsel);
		} else  if(v.getId() == R.id.deposit_msg_info_tv){
            // The info page address comes from ApiConfig under the "deposit_msg_info" key.
            WebActivity.loadUrl(DepositManageActivity.this, ApiConfig.getInstance().getUrl("deposit_msg_info"));
        }
	}

	@Override
	public void showMsgList(List<DepositMsgEnity> list) {
		// A null list leaves the screen as it was.
		if (list != null) {
			msgRecycler.setVisibility(View.VISIBLE);
			findViewById(R.id.deposit_menu_ll).setVisibility(View.VISIBLE);
			findViewById(R.id.deposit_edit_close_tv).setVisibility(View.GONE);
			findViewById(R.id.reword_icon_iv).setVisibility(View.GONE);

			// Example: 5 items hide the add bar and show the limit banner; 3 items show the add
			// bar; 0 items also hide the edit and delete menu.
			if (list.size() >= 5) {
				addBottomLayout.setVisibility(View.GONE);
				findViewById(R.id.deposit_msg_max_rl).setVisibility(View.VISIBLE);
			} else {
				if (list.size() == 0)
					findViewById(R.id.deposit_menu_ll).setVisibility(View.GONE);

				addBottomLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.deposit_msg_max_rl).setVisibility(View.GONE);
			}
			msgAdapter.setItems(list);
			// Any Edit or Delete mode is dropped when a new list arrives, matching the close
			// button being hidden above.
			msgAdapter.setState(DepositMsgAdapter.State.Normal);
		}
	}

	@Override
	public void removeMsg(long id) {
		// Returns -1 when the id is not in the list, and then nothing on screen changes.
		int index = msgAdapter.indexOfId(id);
		if (index != -1) {
			msgAdapter.removeAt(index);
			msgAdapter.notifyItemRemoved(index);
			// Rebinds the items after the removed one so their positions stay correct; with 4
			// items and index 1 removed, 3 remain and the range is (1, 2).
			msgAdapter.notifyItemRangeChanged(index, msgAdapter.getItemCount() - index);
			// One item fewer means the list is below the limit of five, so the add bar returns and
			// the limit banner goes.
			addBottomLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.deposit_msg_max_rl).setVisibility(View.GONE);
			if(msgAdapter.getItemCount() == 0)
			{
				findViewById(R.id.deposit_menu_ll).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onLoadFailed(String msg) {
	}

	public void pickMsgImage(final long depositId) {
		// The arguments differ from pickAvatar only in the first boolean.
		PhotoActivity.start(this, false, true, false, 0, new PhotoCallback() {

			@Override
			public void onCaptured(String path) {
				DebugLog.d("filepath", path);
			}

			@Override
			public void onCropped(String path) {
				DebugLog.d("filepath", path);

			}

			@Override
			public void onCompressed(String path) {
				DebugLog.d("filepath", path);

			}

			@Override
			public void onPicked(String path) {
				if (!StringUtils.isEmpty(path)) {
					// Keeps the text after the last slash: "/sdcard/a/b.jpg" gives "b.jpg"; a path
					// with no slash is kept whole, since lastIndexOf returns -1.
					String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
					// The new uploader gets this activity as its listener before the upload
					// starts, so its callbacks reach this screen.
					depositUploader = new DepositUploader(DepositManageActivity.this);
					depositUploader.setListener(DepositManageActivity.this);
					depositUploader.uploadMsgImage(fileName, path, depositId);
				}
			}

			@Override
			public void onFinished(String fileName, String path) {
			}
		});
	}

	public void deleteMsg(long id) {
		// The presenter reports success through removeMsg, which updates the list in place.
		msgPresenter.deleteDepositMsg(id);
	}

	@Override
	public void showToast(String msg) {
		// Each success message also posts AddDepositMsgEvent; this activity subscribes to it, so
		// it reloads its own list when the switch is on.
		EventBus.getDefault().post(new AddDepositMsgEvent());
		ToastUtils.showToast(this, msg);
	}

	@Override
	public void showHint(String msg) {
		// Unlike showToast, this shows the text only and posts no event.
		ToastUtils.showToast(this, msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		// Frees the adapter's resources when the screen goes away.
		msgAdapter.release();
	}

	/**
	 * Runs on the main thread, so it can touch views even when the event is posted from a
	 * background thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddDepositMsgEvent(AddDepositMsgEvent event) {
		// The event is ignored while the feature is switched off, so the list stays hidden.
		if (depositSwitch.isChecked()) {
			msgPresenter.loadMsgs();
		}
	}

	private void showUploadTip(String msg, final int type) {
		// Passing false here and as the last argument of showMessage sets flags of ConfirmDialog.
		if (loadingDialog == null)
			loadingDialog = new ConfirmDialog(this, false);
		loadingDialog.showMessage(msg, new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // no avatar yet or avatar rejected: let the user pick a new one
                if(type == 1 || type == 3)
                {
                    pickAvatar();
                }
            }

            @Override
            public void onCancel() {
            }
        }, false);
		loadingDialog.setButtonTexts("确定", "取消");
	}
	private void pickAvatar() {

		// Unlike pickMsgImage, the first flag is true here.
		PhotoActivity.start(this, true, true, false, 0, new PhotoCallback() {

			@Override
			public void onCaptured(String path) {
				DebugLog.d("filepath", path);
			}

			@Override
			public void onCropped(String path) {
				DebugLog.d("filepath", path);
			}

			@Override
			public void onCompressed(String path) {
				DebugLog.d("filepath", path);
			}

			@Override
			public void onPicked(String path) {
				if (!StringUtils.isEmpty(path)) {
					String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
					// The avatar goes through the message presenter, not the uploader.
					msgPresenter.uploadAvatar(fileName, path);
				}
			}

			@Override
			public void onFinished(String fileName, String path) {

			}

		});
	}
}
