/*
 * Model contract that submits a PayInfo order and returns VipPermissionInfo through a Callback.
 */
package com.renvefen.braberio.model;

import com.renvefen.braberio.app.entity.PayInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;

public interface PayModel extends Model {
    public void executeOrderSubmit(PayInfo payInfo, Callback<VipPermissionInfo> callback);
}
