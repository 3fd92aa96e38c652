/*
 * Collects sex and age on the registration screen, and posts them with the common phone parameters
 * and, when present, the third-party account details. A successful answer is saved as the
 * signed-in member before the home screen opens and the screen finishes. The controller also
 * listens for API answers, where only a personal-details answer does anything.
 */
package braberio.renvefen.com.login.controller;

import com.renvefen.braberio.api.impl.SessionApiImpl;
import com.renvefen.braberio.api.impl.UserApiImpl;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.Validation;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.util.ToastUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;

import java.util.HashMap;

import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.framework.view.loading.LoadingDialog;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.config.ApiPath;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.SystemRegisterRsp;
import braberio.renvefen.com.login.R;
import braberio.renvefen.com.login.ui.OneKeyRegisterActivity;
import okhttp3.Call;

/**
 * One-key registration: the chosen sex (a69, 1 a man, 2 a woman) and age (a1) go to the server's
 * registration, with the QQ/WeChat account (a162 type, a167 openid, a164 nickname, a166 avatar)
 * when the screen completes a third-party sign-in. The member it answers is saved as the
 * program's quick registration saves him, his details are fetched and the home screen opens.
 */
public class OneKeyRegisterController extends BaseController implements BaseLoadedListener {

    private final OneKeyRegisterActivity activity;
    /**
     * 0 until a sex is picked; register() refuses to send while it is 0, and selectMan and
     * selectWoman set it to 1 or 2.
     */
    private int sex;

    public OneKeyRegisterController(OneKeyRegisterActivity activity) {
        this.activity = activity;
    }

    public void selectMan() {
        sex = 1;
        activity.manSelectIcon.setAlpha(1f);
        // The chosen icon is shown at full opacity and the other is dimmed to 0.4, which is the
        // only sign of which one is picked.
        activity.womanSelectIcon.setAlpha(0.4f);
    }

    public void selectWoman() {
        sex = 2;
        activity.manSelectIcon.setAlpha(0.4f);
        activity.womanSelectIcon.setAlpha(1f);
    }

    public void register() {
        // Trimmed so that surrounding spaces neither fail the age check nor get sent.
        String age = activity.oldInput.getText().toString().trim();
        // The sex is checked before the age, so when neither is valid only the sex toast shows and
        // the age field gets no error.
        if (sex == 0) {
            ToastUtils.showToast(activity, activity.getString(R.string.reg_pick_sex));
            return;
        }
        if (!Validation.isAge(age)) {
            activity.oldInput.setError(activity.getString(R.string.register_age_null));
            return;
        }
        // The common parameters are copied into a new map, so the puts below change only this
        // request.
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a69", "" + sex);
        params.put("a1", age);
        // The third-party fields are added only when the screen was opened to complete a QQ/WeChat
        // sign-in.
        if (activity.isThird) {
            params.put("a162", "" + activity.thirdType);
            params.put("a167", activity.thirdOpenId);
            params.put("a164", activity.thirdNickName);
            params.put("a166", activity.thirdHeadImgUrl);
        }
        LoadingDialog.show(activity);
        // The loading dialog shown just before is dismissed first in both callbacks, whatever the
        // outcome.
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl(ApiPath.REGISTER), 2, params),
                new JsonResponseCallback<SystemRegisterRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(SystemRegisterRsp response, int id) {
                        LoadingDialog.dismiss();
                        // An unsuccessful answer shows the server's message and keeps the screen
                        // open, so the user can try again.
                        if (!response.isSucc()) {
                            ToastUtils.showToast(activity, response.getMsg());
                            return;
                        }
                        // The answer body is saved as the signed-in member before the home screen
                        // opens.
                        new SessionApiImpl().saveLoginInfo(response.body);
                        new UserApiImpl().logout(OneKeyRegisterController.this);
                        UriRouter.getInstance().open(activity, UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.HOME, null));
                        activity.finish();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.dismiss();
                        ToastUtils.showToast(activity, activity.getString(R.string.register_err));
                    }
                });
    }

    /**
     * Dismisses a loading dialog left showing if the screen goes away while the request is still
     * running.
     */
    public void destroy() {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(AsyncBean callBean, Object obj) {
        // Answers with any other tag are ignored.
        if (callBean.getEvent_tag().equals(ApiParamNames.personalDetails)) {
            new UserApiImpl().queryLogin(obj.toString());
        }
    }

    /**
     * API errors and exceptions are dropped without any message to the user.
     */
    @Override
    public void onError(AsyncBean callBean, int errorCode, String msg) {
    }

    @Override
    public void onException(AsyncBean callBean, int errorCode, String msg) {
    }
}
