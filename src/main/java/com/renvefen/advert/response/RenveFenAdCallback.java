/*
 * Base callback for advert HTTP requests. parseNetworkResponse reads the raw body and turns it
 * into the subclass's declared type T through the serializer given to the constructor. onResponse
 * shows a toast for business errors, and onError only logs. Subclasses must fix T with a concrete
 * type argument, since the target class is read from the generic superclass at runtime.
 */
package com.renvefen.advert.response;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

import com.logging.config.DebugLog;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.util.ContextHolder;
import braberio.renvefen.com.httpclient.callback.GenericsSerializer;
import braberio.renvefen.com.httpclient.callback.HttpCallback;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;

public abstract class RenveFenAdCallback<T> extends HttpCallback<T> {

	GenericsSerializer mGenericsSerializator;

	public RenveFenAdCallback(GenericsSerializer genericsSerializator) {
		mGenericsSerializator = genericsSerializator;
	}

	@Override
	public T parseNetworkResponse(Response response, int id) throws Exception {
		// OkHttp's response body can be consumed only once, so the whole text is read here before
		// any branching.
		String string = response.body().string();
		// Takes the first type argument of the direct superclass. For example, new
		// RenveFenAdCallback<GetAdertRsp>(s){} yields GetAdertRsp.class.
		Class<T> genericSuperclass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		// When T is String, the raw text is returned as is and the serializer is skipped.
		if (genericSuperclass == String.class) {
			return (T) string;
		}
		T result = (T) mGenericsSerializator.deserialize(string, genericSuperclass);
		return result;
	}

	@Override
	public void onResponse(T originT, int id) {
		try {
			// If T is not a BaseRsp, for example String, this cast throws, and the empty catch
			// means no toast and no error are shown.
			BaseRsp rsp = (BaseRsp) originT;
			// A toast appears only when there is a business error with a non-null message that
			// does not contain "用户未"; messages with that substring stay silent.
			if (rsp.isBusinessError() && rsp.getMsg() != null && !rsp.getMsg().contains("用户未")) {
				ToastUtils.showToast(ContextHolder.getInstance().getContext(), rsp.getMsg());
			}
		} catch (Exception e) {

		}

	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// Failures are logged only: no toast is shown and no subclass hook is called here.
		DebugLog.log("NETWORK", "call: " + call.toString() + " e:: " + e.getMessage());
	}


}
