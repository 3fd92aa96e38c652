/*
 * Response wrapper whose body is a list of CityCodeEntiy; unlike the advert responses here, it
 * does not extend BaseRsp.
 */
package com.renvefen.advert.response;

import java.util.ArrayList;

import braberio.renvefen.com.daobase.db.entity.CityCodeEntiy;

public class GetAdCityCodeRsp {

	private ArrayList<CityCodeEntiy> body;

	public ArrayList<CityCodeEntiy> getBody() {
		return body;
	}

	public void setBody(ArrayList<CityCodeEntiy> body) {
		this.body = body;
	}
}
