/*
 * Handles the server-config answer in the log-in chain, then always moves on to fetchProfile, so a
 * config failure never stops the sign-in.
 */
package braberio.renvefen.com.login.controller;

import com.alibaba.fastjson.JSON;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ConfigItenDB;
import com.renvefen.braberio.greendao.db.DBManage;

import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.entity.PlatFormParams;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.responseentity.PlatFormParamsRsp;
import okhttp3.Call;

/**
 * The server config after a log-in: its settings lists replace the stored ones (the config table
 * that AppSession.getEnumConfig reads), then the controller fetches the member's profile.
 */
class ConfigCallback extends JsonResponseCallback<PlatFormParamsRsp> {

    private final LoginController controller;

    ConfigCallback(LoginController controller, JsonResponseHandler handler) {
        super(handler);
        this.controller = controller;
    }

    @Override
    public void onResponse(PlatFormParamsRsp response, int id) {
        if (response.isSucc() && response.getBody() != null) {
            ConfigItenDB configs = DBManage.getInstance(controller.activity).getmConfigItenDB();
            // Wiping the table happens only inside the success branch, so a failed or empty answer
            // keeps the settings already stored.
            configs.delAll();
            for (PlatFormParams params : response.getBody()) {
                if (params.getDataList() != null) {
                    // The JSON round trip converts each data-list element into a ConfigItem,
                    // stored under its group's enum code; a group whose data list is null is
                    // skipped.
                    configs.saveConfigItems(JSON.parseArray(JSON.toJSONString(params.getDataList()), ConfigItem.class),
                            params.getEnumCode());
                }
            }
        }
        controller.fetchProfile();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error skips the config step but still continues the chain.
        controller.fetchProfile();
    }
}
