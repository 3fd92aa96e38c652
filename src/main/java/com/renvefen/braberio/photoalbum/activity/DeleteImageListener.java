/*
 * Handles the viewer's delete confirmation. Cancel only closes the dialog, and confirm removes the
 * photo on the current page.
 */
package com.renvefen.braberio.photoalbum.activity;

import com.renvefen.braberio.app.entity.AlbumEntity;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.widget.ConfirmListener;

import de.greenrobot.event.EventBus;

class DeleteImageListener implements ConfirmListener {
	final ImagePagerActivity activity;

	DeleteImageListener(ImagePagerActivity imagepageractivity) {
		this.activity = imagepageractivity;
	}

	@Override
	public void onCancel() {
		activity.dialog.dismiss();
	}

	@Override
	public void onConfirm() {

		// Nothing happens when the pager's current item is past the end of the shared static album
		// list.
		if (ImagePagerActivity.albumList.size() > activity.viewPager.getCurrentItem()) {

			activity.presenter.removeImage(ImagePagerActivity.albumList.get(activity.viewPager.getCurrentItem()), ImagePagerActivity.albumList);
			// The cached login user's photo list is trimmed at the same index and written back. An
			// AlbumEntity with intentType 1 is then posted on the default EventBus.
			PersonInfo personInfo = LoginUserInfo.getUserInfo();
			if (personInfo.photoList.size() > activity.viewPager.getCurrentItem()) {
				personInfo.photoList.remove(activity.viewPager.getCurrentItem());
			}
			LoginUserInfo.setUserInfo(personInfo);
            //通知相册已变更

            AlbumEntity albumEntity = new AlbumEntity();
            albumEntity.intentType = 1;
            EventBus.getDefault().post(albumEntity);

		}

	}

}
