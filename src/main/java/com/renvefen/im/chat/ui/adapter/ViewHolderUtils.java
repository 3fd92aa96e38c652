package com.renvefen.im.chat.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a row's child views once and keeps them in a SparseArray held in the row's tag.
 */
public class ViewHolderUtils {

	@SuppressWarnings("unchecked")
	public static View findView(View convertView, int id) {
		// The row's tag belongs to this cache. A row whose tag holds anything else fails this
		// cast.
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null) {
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return child;
	}
}
