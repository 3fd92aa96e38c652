/*
 * Runnable that ContextPayCallback posts on success; it reloads the VIP store through VipManager.
 */
package com.renvefen.braberio.pay;

import com.renvefen.braberio.vip.VipManager;

class ContextPayRefresher implements Runnable {

	final ContextPayCallback callback;

	ContextPayRefresher(ContextPayCallback callback) {
		this.callback = callback;
	}


	public void run()
	{
		VipManager.getInstance().loadStore();
	}
}
