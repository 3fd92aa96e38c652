/*
 * Runnable posted after a successful payment; it reloads the VIP store through VipManager's
 * singleton.
 */
package com.renvefen.braberio.pay;

import com.renvefen.braberio.vip.VipManager;

class ActivityPayRefresher implements Runnable {

	final ActivityPayCallback callback;

	ActivityPayRefresher(ActivityPayCallback callback) {
		this.callback = callback;
	}


	public void run()
	{
		VipManager.getInstance().loadStore();
	}
}
