/*
 * Caches payment orders in the local TablePayInfo store and uploads the ones still pending.
 * saveOrder writes one record. orderSubmit reads the current user's records and sends each paid,
 * unsubmitted one through the static PayModel. On success the record is re-saved as submitted and
 * VIP data is reloaded. An instance must be constructed before orderSubmit runs, because the
 * constructor sets the shared static model.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.app.entity.PayInfo;
import com.renvefen.braberio.app.entity.VipPermissionInfo;
import com.renvefen.braberio.db.TablePayInfo;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PayModel;
import com.renvefen.braberio.model.PayModelImpl;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import java.util.List;

/**
 * 订单的缓存和上传
 */
public class OrderManage {
	
	public static PayModel PayModelImpl;
	
	public OrderManage(){
		PayModelImpl = new PayModelImpl();
	}

	/**
	 * 订单入库
	 */
	public void saveOrder(PayInfo payInfo){
		if(payInfo!=null){
			TablePayInfo.insertOrUpdate(payInfo);
		}
	}
	
	/**
	 * 订单上传
	 */
	public void orderSubmit(){
		//查询当前用户的所有订单记录
		List<PayInfo> daolist = TablePayInfo.queryAll(LoginUserInfo.getUserId());
		if(daolist != null && daolist.size() > 0){
			for(int i = 0,size=daolist.size();i<size;i++){
				final PayInfo payInfo = daolist.get(i);
				// Only records with tradeStatus "1" that are not yet marked isSubmit "1" reach the
				// upload.
				if(payInfo == null || !"1".equals(payInfo.tradeStatus)){//非支付成功记录
					continue;
				}
				
				if(payInfo.isSubmit != null && "1".equals(payInfo.isSubmit)){//表示已经上传了
					continue;
				}
				PayModelImpl.executeOrderSubmit(payInfo, new Model.Callback<VipPermissionInfo>() {

					@Override
					public void onLoadAbnormal() {
						
					}

					@Override
					public void onLoading() {

					}

					@Override
					public void onLoadSuccess(VipPermissionInfo data) {
						//已提交
						payInfo.isSubmit = "1";
						TablePayInfo.insertOrUpdate(payInfo);
						VIPUtils.init();//重新加载vip
					}

					// Failure and abnormal callbacks do nothing, so isSubmit stays unset and a
					// later orderSubmit picks the record up again.
					@Override
					public void onLoadFailure(Exception e) {

					}

				});
			}
		}
	}

}
