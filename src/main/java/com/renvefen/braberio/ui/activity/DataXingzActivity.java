/*
 * Star-sign picker: initViews builds the twelve signs into a GossipView from config rows stored
 * under "star", and a piece click marks the sign and saves it to the profile. saveStar sends the
 * star value plus the cached user's sex, nickname and id through PersonModel. On a 200 result it
 * updates the cached login user, raises the shared name-tab completion count the first time a star
 * is set, and asks LoginModel to refresh user details.
 */
package com.renvefen.braberio.ui.activity;

import android.os.Bundle;

import com.renvefen.braberio.R;
import com.renvefen.entity.ConfigItem;
import com.renvefen.braberio.app.entity.GossipItem;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.entity.http.Result;
import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.db.TableConst;
import com.renvefen.braberio.model.LoginModel;
import com.renvefen.braberio.model.LoginModelImpl;
import com.renvefen.braberio.model.Model;
import com.renvefen.braberio.model.PersonModel;
import com.renvefen.braberio.model.PersonModelImpl;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.presenter.CompletionCounts;
import com.renvefen.braberio.ui.base.BaseActivity;
import com.renvefen.braberio.ui.widget.GossipView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataXingzActivity extends BaseActivity {

    /**
     * 个人资料的相关需求
     */
    private PersonModel personModel;
    
    /**
     * 登录相关需求
     */
    public LoginModel loginModel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xingzhuo);

        // Only initViews runs; initData is empty.
        initViews();
    }

    @Override
    protected final void initViews() {
        setHeaderTitle("星座");

        personModel = new PersonModelImpl();
        loginModel = new LoginModelImpl();

        final GossipView gossipView = (GossipView) findViewById(R.id.gossipview);

        // Parallel arrays: starNames[i] and starIcons[i] describe the same sign, so both must keep
        // the same order and the same length of 12.
        final String[] starNames = { "狮子座", "射手座", "摩羯座", "白羊座", "双子座", "巨蟹座", "双鱼座", "处女座", "天秤座", "天蝎座", "水瓶座", "金牛座" };
        final int[] starIcons = { R.mipmap.shizi_normal, R.mipmap.shesou_normal, R.mipmap.mojie_normal, R.mipmap.baiyang_normal,
                R.mipmap.shuangzi_normal, R.mipmap.juxie_normal, R.mipmap.shuangyu_normal, R.mipmap.chunu_normal, R.mipmap.tianping_normal,
                R.mipmap.tianxie_normal, R.mipmap.shuiping_normal, R.mipmap.jinniu_normal };

        // Config rows come from the local table for the "star" key and are matched to names by
        // enumName.
        List<ConfigItem> configItems = TableConst.query("star");
        final List<GossipItem> items = new ArrayList<GossipItem>();
        // Items are built only when exactly 12 rows exist; otherwise the view gets an empty list.
        if (configItems != null && configItems.size() > 0 && configItems.size() == 12) {
            for (int i = 0; i < 12; i++) {
                // For each sign in starNames order, every row whose enumName matches adds one
                // item, so the list order follows starNames rather than the table; a name with no
                // matching row adds nothing and shifts later positions down.
                for (int j = 0; j < configItems.size(); j++) {
                    if (starNames[i].equals(configItems.get(j).enumName)) {
                        items.add(new GossipItem(starNames[i], starIcons[i], configItems.get(j)));
                    }
                }
            }
        }
        gossipView.setItems(items);
        
        gossipView.setOnPieceClickListener(new GossipView.OnPieceClickListener() {
            @Override
            public void onPieceClick(int position) {
                // Positions -1 and -2 are ignored; any other value is used directly as an index
                // into items.
                if (position != -1 && position != -2) {
                    gossipView.setNumber(position);
                    // The save is sent only when the item has a config row with a non-blank
                    // enumValue, yet the toast below is shown either way.
                    if (items.get(position) != null && items.get(position).getIndex() != null && !StringUtils.isBlank(items.get(position).getIndex().enumValue)) {
                        saveStar(items.get(position));
                    }
                    showToast("你选择了" + items.get(position).getIndex().enumName);
                }
            }
        });
    }

    @Override
    protected final void initData() {

    }
    
    /**
     * 
     * 保存星座
     * @param indexItem
     */
    public final void saveStar(final GossipItem indexItem) {
        // The star value goes under key a74; the user fields below are added only when present.
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("a74", indexItem.getIndex().enumValue);
        
        if (LoginUserInfo.getUserInfo() != null && LoginUserInfo.getUserInfo().userinfo != null) {
            // Sex is sent only when it is set and greater than zero.
            if (LoginUserInfo.getUserInfo().userinfo.sex != null && LoginUserInfo.getUserInfo().userinfo.sex > 0) {
                datas.put("a69", "" + LoginUserInfo.getUserInfo().userinfo.sex);
            }
            
            if (!StringUtils.isBlank(LoginUserInfo.getUserInfo().userinfo.nickName)) {
                datas.put("a52", LoginUserInfo.getUserInfo().userinfo.nickName);
            }
            
            if (LoginUserInfo.getUserInfo().userinfo.id != null) {
                datas.put("a34", "" + LoginUserInfo.getUserInfo().userinfo.id);
            }
        }
        
        Utils.removeElement(datas, "-1000");
        // The result arrives asynchronously through the callback; a null result is ignored.
        personModel.saveDataExecute(datas, new Model.Callback() {
            @Override
            public void onLoadSuccess(Object data) {
                Result result = (Result) data;
                if (result != null) {
                    if (result.code == 200) {
                        PersonInfo userInfo = LoginUserInfo.getUserInfo();
                        // The counter grows only when no star was set before, so choosing a
                        // different sign later does not count it twice.
                        if (userInfo.userinfo.star == null) {
                            CompletionCounts.nameCount += 1;
                        }
                        // enumValue must be an integer string, or Integer.parseInt throws here.
                        userInfo.userinfo.star = Integer.parseInt(indexItem.getIndex().enumValue);

                        // The updated copy is stored back before the details refresh.
                        LoginUserInfo.setUserInfo(userInfo);
                        loginModel.getUserDetails();
                    } else {
                        // For a non-200 code, the server message is shown only when it is
                        // non-blank.
                        if (!StringUtils.isBlank(result.msg)) {
                            showToast(result.msg);
                        }
                    }
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onLoadAbnormal() {

            }

            // Any thrown failure shows a fixed save-failed toast; the loading and abnormal
            // callbacks do nothing.
            @Override
            public void onLoadFailure(Exception e) {
                showToast("保存失败");
            }
        });
    }

}
