/*
 * Base for the package pages: it makes the package and privilege requests and hands each parsed
 * answer to a subclass hook. Both loads parse the reply with Gson into a Result. They call the
 * hook only for code 200 with a non-null body; other replies, errors and exceptions are dropped
 * without a call.
 */
package braberio.renvefen.com.mine.presenter;

import com.google.gson.reflect.TypeToken;
import com.renvefen.braberio.api.impl.VerificationRequest;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;

import java.util.List;

import braberio.renvefen.com.httpclient.entity.VipCode;
import braberio.renvefen.com.httpclient.entity.VipPackageEntity;

/**
 * The package pages' requests, as the program's package pages make them: the packages of a type
 * (1 VIP, 2 message package) with their offers, and the privileges of a type.
 */
abstract class VipPackages {

    abstract void onPackages(List<VipPackageEntity> packages);

    /**
     * The default is empty, so a subclass that loads no privileges need not override it.
     */
    void onPrivileges(List<VipCode> privileges) {
    }

    void loadPackages(int type) {
        new VerificationRequest().queryVipPrivilege(type, new Listener() {
            @Override
            public void onSuccess(AsyncBean callBean, Object obj) {
                // The TypeToken keeps the generic element type, so the body comes back as a list
                // of VipPackageEntity.
                Result<List<VipPackageEntity>> result = GsonHolder.getGson().fromJson(obj.toString(),
                        new TypeToken<Result<List<VipPackageEntity>>>() {}.getType());
                if (result != null && result.code == 200 && result.body != null) {
                    onPackages(result.body);
                }
            }
        });
    }

    void loadPrivileges(int type) {
        Listener listener = new Listener() {
            @Override
            public void onSuccess(AsyncBean callBean, Object obj) {
                Result<List<VipCode>> result = GsonHolder.getGson().fromJson(obj.toString(),
                        new TypeToken<Result<List<VipCode>>>() {}.getType());
                if (result != null && result.code == 200 && result.body != null) {
                    onPrivileges(result.body);
                }
            }
        };
        // Type 1 asks queryVip; any other type goes to payVip.
        if (type == 1) {
            new VerificationRequest().queryVip(listener);
        } else {
            new VerificationRequest().payVip(listener);
        }
    }

    /**
     * Only onSuccess is left to write; errors and exceptions do nothing.
     */
    private abstract static class Listener implements BaseLoadedListener {
        @Override
        public void onError(AsyncBean callBean, int errorCode, String msg) {
        }

        @Override
        public void onException(AsyncBean callBean, int errorCode, String msg) {
        }
    }
}
