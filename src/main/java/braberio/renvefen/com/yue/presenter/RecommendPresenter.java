/*
 * Loads the members the server recommends into the activity's list, and greets chosen recipients,
 * both as HTTP requests through BaseController.sendRequest. loadRecommend sets the list's layout
 * manager first. On a successful reply with a body, it stores the body in the activity's
 * recommendList field and puts a SearchResultAdapter over that list. sendHello sends the
 * recipients as JSON in the a77 parameter and does nothing with the reply.
 */
package braberio.renvefen.com.yue.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.common.GsonHolder;

import java.util.ArrayList;
import java.util.HashMap;

import braberio.renvefen.com.find.adapter.SearchResultAdapter;
import braberio.renvefen.com.framework.uibase.controller.BaseController;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.handler.JsonResponseHandler;
import braberio.renvefen.com.httpclient.request.HttpRequest;
import braberio.renvefen.com.httpclient.responseentity.BaseRsp;
import braberio.renvefen.com.httpclient.responseentity.RecommendRsp;
import braberio.renvefen.com.imsocket.bean.ChatRecipient;
import braberio.renvefen.com.yue.ui.RecommendActivity;

/**
 * The members the server recommends to the member (shown as the search results show members),
 * and the greeting to all of them.
 */
public class RecommendPresenter extends BaseController {

    /**
     * The screen whose recyclerView and recommendList fields this presenter writes directly.
     */
    private final RecommendActivity activity;

    public RecommendPresenter(RecommendActivity activity) {
        this.activity = activity;
    }

    public void loadRecommend() {
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("recommend"), 2,
                        new HashMap<String, String>(PhoneUtils.getCommonMapParams())),
                new JsonResponseCallback<RecommendRsp>(new JsonResponseHandler()) {
                    @Override
                    public void onResponse(RecommendRsp response, int id) {
                        // A failed reply, or one without a body, leaves both the list and its
                        // adapter as they were.
                        if (response.isSucc() && response.getBody() != null) {
                            activity.recommendList = response.getBody();
                            activity.recyclerView.setAdapter(new SearchResultAdapter(activity.recommendList));
                        }
                    }
                });
    }

    /** Greets each recipient (the server keeps the greetings: a77 the recipients as JSON). */
    public void sendHello(ArrayList<ChatRecipient> recipients) {
        // The common parameters are copied into a new map, so putting a77 leaves the map that
        // PhoneUtils returns unchanged.
        HashMap<String, String> params = new HashMap<String, String>(PhoneUtils.getCommonMapParams());
        params.put("a77", GsonHolder.getGson().toJson(recipients));
        sendRequest(new HttpRequest(ApiConfig.getInstance().getUrl("say_hello"), 2, params),
                new JsonResponseCallback<BaseRsp>(new JsonResponseHandler()) {
                });
    }
}
