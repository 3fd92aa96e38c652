/*
 * A callback with one method that receives a result as an untyped Object.
 */
package com.renvefen.braberio.common;

public interface CallBack {
	public void onCallBack(Object obj);
}
