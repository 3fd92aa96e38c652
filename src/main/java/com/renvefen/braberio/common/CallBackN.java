/*
 * A callback with one method that takes no arguments.
 */
package com.renvefen.braberio.common;

public interface CallBackN {
	public void onCallBack();
}
