/*
 * Response for an advert list request. BaseRsp supplies the status that
 * RenveFenAdCallback.onResponse checks, and body carries the AdertEntity records.
 */
package com.renvefen.advert.response;

import com.renvefen.advert.entity.AdertEntity;

import java.util.ArrayList;

import braberio.renvefen.com.httpclient.responseentity.BaseRsp;

public class GetAdertRsp extends BaseRsp{

	private ArrayList<AdertEntity> body;

	public ArrayList<AdertEntity> getBody() {
		return body;
	}

	public void setBody(ArrayList<AdertEntity> body) {
		this.body = body;
	}

	@Override
	public String toString() {
		// The list prints through each element's toString, so every AdertEntity field appears; an
		// unset body prints as body=null.
		return "GetAdertRsp{" +
				"body=" + body +
				'}';
	}
}
