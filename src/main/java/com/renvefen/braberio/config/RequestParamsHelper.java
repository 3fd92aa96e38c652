/*
 * Turns a string map into RequestParams: without a target it builds a new one from the map, or an
 * empty one for a null map; with a target it adds each entry there and returns that object.
 */
package com.renvefen.braberio.config;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class RequestParamsHelper {
	private static RequestParamsHelper instance;

	public static RequestParams toRequestParams(Map<String, String> params, RequestParams requestParams) {
		RequestParams targetParams = requestParams;
		if (targetParams == null) {
			if (params != null) {
				targetParams = new RequestParams(params);
			} else {
				targetParams = new RequestParams();
			}
		} else {
			for (Map.Entry<String, String> param : params.entrySet()) {
				targetParams.add(param.getKey(), param.getValue());
			}
		}
		return targetParams;
	}

	public static RequestParamsHelper getInstance() {
		if (instance == null) {
			instance = new RequestParamsHelper();
		}
		return instance;
	}

}
