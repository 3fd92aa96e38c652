/*
 * Response for advert switch settings. BaseRsp supplies the status read by
 * RenveFenAdCallback.onResponse, and body holds the AdertSwitchEntity list.
 */
package com.renvefen.advert.response;

import com.renvefen.advert.entity.AdertSwitchEntity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.responseentity.BaseRsp;

public class GetAdertSwitchRsp extends BaseRsp{

	private ArrayList<AdertSwitchEntity> body;

	public ArrayList<AdertSwitchEntity> getBody() {
		return body;
	}

	public void setBody(ArrayList<AdertSwitchEntity> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// Prints body=null until setBody is called; otherwise it prints the list through each
		// element's own toString.
		return "GetAdertSwitchRsp{" +
				"body=" + body +
				'}';
	}
}
