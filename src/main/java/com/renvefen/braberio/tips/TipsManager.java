/*
 * Decides when the logged-in user gets a same-city or country recommendation tip and carries it
 * through to a popup. checkCityTips and checkCountryTips compare limits from locally stored config
 * items with counts from the shared repository, then either use a stored recommendation or request
 * one from the server. Server answers return through onSuccess, which stamps the first item and
 * passes it to RecommendScheduler for a delayed city dialog or to RecommendManager for a country
 * popup. When the user answers, handleButtonClick saves the choice and starts again at
 * checkCityTips, all on one lazily created instance.
 */
package com.renvefen.braberio.tips;

import android.content.Context;
import android.text.TextUtils;

import com.tool.ui.AppManager;
import com.renvefen.common.GsonHolder;
import com.renvefen.common.datetime.DateUtils;
import com.renvefen.common.http.BaseLoadedListener;
import com.renvefen.entity.http.AsyncBean;
import com.renvefen.entity.http.Result;
import com.renvefen.im.chat.db.DBManage;
import com.renvefen.im.chat.db.RobotMsg;
import com.renvefen.im.robot.reply.ReplyState;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.config.ApiParamNames;
import com.renvefen.braberio.config.RequestParamsHelper;
import com.renvefen.braberio.config.UrlKeyResolver;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.common.toast.UIToast;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.ReommendInfo;
import com.renvefen.braberio.tips.schedule.RecommendScheduler;
import com.renvefen.braberio.recommend.presenter.popup.RecommendManager;
import com.renvefen.braberio.recommend.RecommendDataSource;
import com.renvefen.braberio.recommend.RecommendRepository;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TipsManager implements BaseLoadedListener {

    private static TipsManager instance;
    /**
     * One repository is shared by the scheduler and the fetcher, so counts, stored recommendations
     * and requests all go through the same data source.
     */
    private RecommendDataSource repository = new RecommendRepository();
    private RecommendScheduler scheduler = new RecommendScheduler(repository);
    private RecommendManager fetcher = new RecommendManager(repository);

    public static int TYPE_CITY = 1;
    /**
     * TYPE_COUNTRY is the type passed to both count queries in the check methods; the city branch
     * of onSuccess passes the literal 1 instead.
     */
    public static int TYPE_COUNTRY = 2;

    /**
     * Each entry point overwrites this field. onSuccess and dispatchRecommend read it because the
     * network callback carries no Context, so it holds the context of whichever caller ran last.
     */
    private Context context;

    public static TipsManager getInstance(){

        if (instance == null){
            instance = new TipsManager();
        }
        return instance;
    }

    /*
     调度xian
     */
    private void dispatchRecommend(ReommendInfo info, Context context){

        setContext(this.context);
        // A null info means no stored recommendation was found, so a list load starts with this
        // object as listener and the result comes back through onSuccess. Otherwise the stored
        // recommendation goes straight to the popup scheduler.
        if (info == null){
            fetcher.loadRecommendList(this, this.context);

        }else {

            /*
      3.1 调度xian表
     */
            fetcher.scheduleRecommendPopup(info,context);

        }
    }

    /*
     同去现有tips
     */
    private void fetchRecommend(ReommendInfo info, Context context){
        setContext(context);

        // Only a null info leads to a network request. A non-null one is replaced by a new
        // fetcher.fetchRecommend result, and this method runs again with that result.
        if (info == null){
                /*
          2. 网络请求
         */
            if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {


                UserDetails userDetails = LoginUserInfo.getUserInfo().userinfo;
                // Coordinates start empty and are filled by string concatenation only when both
                // the location and that value exist. An empty value is left out of the parameters.
                String latitude = "";
                String loongitude = "";
                if (LoginUserInfo.getmLocation() != null) {
                    if (LoginUserInfo.getlongitude() != null) {

                        loongitude = loongitude + LoginUserInfo.getlongitude();
                    }

                    if (LoginUserInfo.getLatitude() != null) {

                        latitude = latitude + LoginUserInfo.getLatitude();
                    }


                }

                String last = repository.getRecommendedId(LoginUserInfo.getUserId(),context);
                String cityCode = "";
                String provinceCode = "";
                if (userDetails.city != null) cityCode = cityCode + userDetails.city;
                if (userDetails.province != null) provinceCode = provinceCode + userDetails.province;


                // Starts from the common phone parameters. Each optional value is added only when
                // it is not blank, so a missing city, province, location or last id just leaves
                // its key out.
                Map<String, String> paramsMap = PhoneUtils.getCommonMapParams();
                if (!StringUtils.isBlank(cityCode))
                    paramsMap.put("a9", cityCode);
                if (!StringUtils.isBlank(provinceCode))
                    paramsMap.put("a67", provinceCode);

                if (!StringUtils.isBlank(loongitude))
                    paramsMap.put("a40", latitude);

                if (!StringUtils.isBlank(latitude))
                    paramsMap.put("a38", loongitude);

                if (!StringUtils.isBlank(last) && !"null".equals(last))
                    paramsMap.put("a117", last);

                // The event tag countryRecommend makes onSuccess take the country branch for this
                // response.
                AsyncBean bean = new AsyncBean();
                bean.setParams(RequestParamsHelper.getInstance().toRequestParams(paramsMap, null));
                bean.setEvent_tag(ApiParamNames.countryRecommend);
                String url = UrlKeyResolver.getInstance().resolve(ApiParamNames.cityCountrySpeed);
                bean.setUrl(url);
                bean.setMethod(2);
                repository.requestRecommends(bean,this);


            }

        }else {
            fetchRecommend(fetcher.fetchRecommend(context), getContext());

        }

    }


    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * info must not be null, because it is dereferenced for every id. For id 2 with a user type, a
     * robot message in state stateNew is looked up in the chat database and, if one is found, sent
     * on the UI thread by RobotMsgSender.
     */
    public void handleButtonClick(Context context, int id, ReommendInfo info) {
        setContext(context);
        if (id == 2 && info.getUserType() != null) {
            // 回复功能


            if (Integer.parseInt(info.getUserType()) == 1) {

            }


            RobotMsg robotMsg = DBManage.getInstance(AppManager.getAppManager().currentActivity()).getmRobotMsgDB().findByType("" + ReplyState.stateNew, AppManager.getAppManager().currentActivity());
            if (robotMsg != null) {
                AppManager.getAppManager().currentActivity().runOnUiThread(new RobotMsgSender(this, robotMsg, info));
            }
        }
        // The clicked id is stored as text in btnType and the info is saved. checkCityTips then
        // runs again so the next tip can be checked and scheduled.
        info.setBtnType("" + id);
        com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getReommendInfoDB().saveOrInserReommendInfo(info);
        TipsManager.getInstance().checkCityTips(context);
    }

    public Context getContext() {
        return context;
    }

    /*
     city链接
     */
    public void checkCityTips(Context context) {
        setContext(context);
        // button_two_times must exist with a non-empty value, but its value is never read. When it
        // is missing the method returns without falling back to the country check.
        ConfigItem itemc = com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getmConfigItenDB().getValueByCode("city_tips_set", "button_two_times");

        if (itemc != null && !TextUtils.isEmpty(itemc.getEnumValue())) {
            ConfigItem item = com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getmConfigItenDB().getValueByCode("city_tips_set", "button_one_times");

            if (item != null && item.getEnumValue() != null && !TextUtils.isEmpty(item.getEnumValue())) {

                int count = repository.countFirstTypeRecommends(LoginUserInfo.getUserId(), TYPE_COUNTRY, context);

                // button_one_times is the limit. With "3", counts 0 to 3 continue and a count of 4
                // falls back to checkCountryTips. A non-numeric value makes parseInt throw
                // NumberFormatException to the caller.
                if (count <= Integer.parseInt(item.getEnumValue())) {
                    /*
                      2. 本地获取
                     */
                    if (LoginUserInfo.getmLocation() != null) {
                        // Without a known location the city path hands over to the country check.
                        // With one, the stored recommendation, which may be null, goes to
                        // dispatchRecommend.
                        ReommendInfo info = scheduler.loadRecommend(context);

                        /*
                          3. 如果有：调度到设定时间点弹框
                         */
                        this.dispatchRecommend(info, context);
                    } else {
                        this.checkCountryTips(context);
                    }

                } else {
                    this.checkCountryTips(context);
                }
            } else {
                this.checkCountryTips(context);
            }
        }
    }

    /*
    国家线次数判断
     */
    public void checkCountryTips(Context context) {
        // This is the same two-item check as the city one, under country_tips_set. If either item
        // is missing or the count is above the limit, nothing more happens and no tip is
        // requested.
        setContext(context);

    /*
       0. 国家线次数判断
     */
        ConfigItem itemc = com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getmConfigItenDB().getValueByCode("country_tips_set", "button_two_times");

        if (itemc != null && !TextUtils.isEmpty(itemc.getEnumValue())) {

            ConfigItem item = com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getmConfigItenDB().getValueByCode("country_tips_set", "button_one_times");
            if (item != null && item.getEnumValue() != null && !TextUtils.isEmpty(item.getEnumValue())) {

                int count1 = repository.countSecondTypeRecommends(LoginUserInfo.getUserId(), TYPE_COUNTRY, context);

                // With a limit of "2", counts 0, 1 and 2 go on to fetchRecommend, while a count of
                // 3 ends the chain.
                if (count1 <= Integer.parseInt(item.getEnumValue())) {
                    /*
                      2. 网络请求
                     */
                    fetchRecommend(fetcher.fetchRecommend(context), context);


                }
            }
        }
    }

    @Override
    public void onSuccess(AsyncBean api, Object object) {

        // Any failure inside, such as malformed JSON or a non-numeric config value, is caught and
        // printed, so this callback never throws.
        try {
            if (object != null && "" != object) {
                // Gson needs the ResultType token to keep the List<ReommendInfo> element type,
                // which a plain Class would lose.
                Type type = new ResultType().getType();
                Result<List<ReommendInfo>> result = GsonHolder.getGson().fromJson(object.toString(), type);
                if (result != null) {
                    if (result.code == 200) {
                        ReommendInfo info = null;
                        if (result.body != null && result.body.size() > 0) {
                            info = result.body.get(0);
                        }
                        // City answers get type "1". Their delay comes from button_tips_time,
                        // which is either a single number of minutes or a comma list indexed by
                        // the count of earlier city recommendations.
                        if (api.getEvent_tag().equals(ApiParamNames.cityRecommend)) {
                            if (info != null) {
                                info.setReommendType("1");
                                info.setCurrentUserId(LoginUserInfo.getUserId());
                                info.setCreateTime(DateUtils.getCurrentDate());
                                info.setState("1");
                                /*
                                  5. 拿到区间按照时间掉调度
                                 */
                                ConfigItem item = com.renvefen.braberio.greendao.db.DBManage.getInstance(getContext()).getmConfigItenDB().getValueByCode("city_tips_set", "button_tips_time");

                                // When the timing item is missing or empty, the stamped info is
                                // not scheduled and no fallback runs.
                                if (item != null && item.getEnumValue() != null && !TextUtils.isEmpty(item.getEnumValue())) {
                                    if (item.getEnumValue().contains(",")) {
                                        String[] values = item.getEnumValue().split(",");

                                        /*
                                   5.1 城市线次数判断
                                  */
                                        int count = repository.countFirstTypeRecommends(LoginUserInfo.getUserId(), 1, context);

                                        if (values.length > repository.countFirstTypeRecommends(LoginUserInfo.getUserId(), 1, context)) {
                                            info.setExecutionTime(values[count]);
                                        } else {
                                            info.setExecutionTime(values[values.length - 1]);

                                        }

                                    } else {
                                        info.setExecutionTime(item.getEnumValue());

                                    }
                            /*
                              6. 城市调度
                             */
                                    scheduler.scheduleRecommend(info, getContext());
                                }
                            }else {
                                this.checkCountryTips(this.getContext());

                            }
                        }

                        // Country answers get type "2" and go straight to the popup manager with
                        // no delay computed here. An empty answer does nothing.
                        if (api.getEvent_tag().equals(ApiParamNames.countryRecommend)) {
                            if (info != null){
                                info.setReommendType("2");
                                info.setCurrentUserId(LoginUserInfo.getUserId());
                                info.setCreateTime(DateUtils.getCurrentDate());
                                info.setState("1");

                                fetcher.scheduleRecommendPopup(info, this.getContext());
                            }
                        }

                    } else {
                        // Any code other than 200 shows the server's msg as a short toast and
                        // schedules nothing.
                        UIToast.showToastShort(result.msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request errors and exceptions are ignored, so a failed request ends the tip chain until
     * another check runs.
     */
    @Override
    public void onError(AsyncBean api, int error_code, String desc) {

    }

    @Override
    public void onException(AsyncBean api, int exception_code, String description) {
    }

    private class ResultType extends com.google.gson.reflect.TypeToken<Result<List<ReommendInfo>>> {
        public ResultType() {

        }
    }
}
