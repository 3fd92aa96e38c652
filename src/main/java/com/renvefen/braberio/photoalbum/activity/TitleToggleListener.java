/*
 * Switches the hosting ImagePagerActivity's title bar between GONE and VISIBLE on each tap of a
 * detail image; a title bar that is INVISIBLE also becomes GONE.
 */
package com.renvefen.braberio.photoalbum.activity;

import android.view.View;

class TitleToggleListener implements View.OnClickListener {
	final ImageDetailFragment imageDetailFracment;

	TitleToggleListener(ImageDetailFragment imagedetailfragment) {
		this.imageDetailFracment = imagedetailfragment;
	}

	@Override
	public void onClick(View view) {
		((ImagePagerActivity) imageDetailFracment.getActivity()).titleLayout.setVisibility(((ImagePagerActivity) imageDetailFracment
				.getActivity()).titleLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}
}
