package braberio.renvefen.com.framework.view.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

import braberio.renvefen.com.utils.DensityUtils;
import braberio.renvefen.com.daobase.db.UserInfo;
import braberio.renvefen.com.daobase.db.YSDaoMaster;
import braberio.renvefen.com.framework.R;
import braberio.renvefen.com.framework.net.UploadManager;
import braberio.renvefen.com.framework.recyclerview.LoadMoreRecyclerView;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.settings.VChatUserManager;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.httpclient.callback.JsonResponseCallback;
import braberio.renvefen.com.httpclient.callback.ResponseParser;
import braberio.renvefen.com.httpclient.config.ApiConfig;
import braberio.renvefen.com.httpclient.params.NetWorkRequetParams;
import braberio.renvefen.com.httpclient.responseentity.OnLineUserRsp;
import braberio.renvefen.com.imageloader.image.ImageLoader;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.imageloader.image.ImageOptions;

/**
 * 描述： 发起赠送礼物 显示在线vip用户
 * 可换一批
 */
public class AskGiftDialog extends Activity implements View.OnClickListener{

    /**
     * handleMessage matches the literal 1001 rather than this field, so a change to one value must
     * be made to the other.
     */
    private static int LOAD_WHAT = 1001;

    private LoadMoreRecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    private GiftUserAdapter adapter;

    private ArrayList<UserInfo> userList;

    private TextView changeTextView;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so a
     * 1001 message rebuilds the grid on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case 1001:
                    initRecyclerView();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask_gift);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.dialog_ask_gift_recycler);
        changeTextView = (TextView) findViewById(R.id.dialog_ask_gift_changeTv);
        changeTextView.setOnClickListener(this);
        findViewById(R.id.dialog_ask_gift_clean).setOnClickListener(this);

        // Both onResponse and onError dismiss this, so every request ends the spinner whatever the
        // result.
        LoadingDialog.show(this, "正在加载中...");
        loadUsers();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.dialog_ask_gift_changeTv){
            // Each tap fetches a fresh batch, and a non-empty result replaces the whole grid.
            loadUsers();
        }else if(v.getId() == R.id.dialog_ask_gift_clean){
            this.finish();
        }
    }

    /**
     * Sends the current user id. Only a successful, non-empty body replaces userList and the grid.
     * A failure or empty body leaves the previous batch showing.
     */
    private void loadUsers(){
        HashMap<String, String> param = new HashMap<>();
        param.put("a69", "" + AppSession.getInstance().getUserId());

        UploadManager.getInstance().request("vipUserIist", new NetWorkRequetParams(ApiConfig.getInstance().getUrl("vip_user_list"),
                2, param), new JsonResponseCallback<OnLineUserRsp>(new ResponseParser<OnLineUserRsp>()) {
            @Override
            public void onResponse(OnLineUserRsp response, int id) {
                super.onResponse(response, id);

                // Dismissed before the response is checked, so the spinner also closes on failure
                // or an empty body.
                LoadingDialog.dismiss();

                if (null != response) {
                    if (response.isSucc()) {
                        if (null != response.getBody() && response.getBody().size() > 0) {
                            userList = response.getBody();
                            initRecyclerView();
                            // Runs after the grid is built. The database write happens on its own
                            // thread.
                            saveUsersToDb(userList);
                        }
                    }else {
                        //获取在线用户信息失败
                    }
                }else {
                    //获取在线用户信息失败
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * A new layout manager and adapter are built on every load instead of updating the old
     * adapter. The 3 columns must match the divide by 3 in GiftUserAdapter.
     */
    private void initRecyclerView(){
        layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new GiftUserAdapter(this, userList);
        recyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    private void saveUsersToDb(ArrayList<UserInfo> users){
        // A null or empty list starts no thread.
        if(null == users || users.size() == 0)
            return;

        // ArrayList.clone is shallow: the thread loops over its own list even if userList is
        // replaced, but the UserInfo objects stay shared.
        final ArrayList<UserInfo> copy = (ArrayList<UserInfo>) users.clone();
        // This only catches failures in creating or starting the thread. Exceptions thrown inside
        // run() are not caught here.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for(UserInfo info : copy){
                        YSDaoMaster.getInstance().insertOrReplace(info);
                    }
                }
            }).start();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Grid adapter over the shared user list. Cell sizes come from the screen width, not from the
     * layout.
     */
    public class GiftUserAdapter extends RecyclerView.Adapter{

        private Context context;
        private ArrayList<UserInfo> users;
        private int screenWidth;
        private float itemWidth;
        private int nameMaxWidth;

        public GiftUserAdapter(Context context, ArrayList<UserInfo> users){
            this.context = context;
            this.users = users;
            screenWidth = DensityUtils.getScreenWidth(context);
            // 100dp is taken off the screen width and the rest is split in three, truncated to
            // whole pixels. Example: 1080px at density 3 gives (1080 - 300) / 3 = 260px.
            itemWidth = (int)((screenWidth- DensityUtils.dp2px(context, 100f))/3f);
            // Continuing the example: 260 - 28dp (84px) = 176px for the nickname.
            nameMaxWidth = ((int)itemWidth - DensityUtils.dp2px(context, 28));
        }

        @Override
        public int getItemCount() {
            return users == null?0:users.size();
        }

        public UserViewHolder createUserViewHolder(ViewGroup viewGroup, int position){
            // Inflated with no parent, so the sizes below are set in code.
            View root = LayoutInflater.from(context).inflate(R.layout.item_dialog_ask_gift, null);

            // Each cell is 10dp taller than it is wide, e.g. 260 x 290px.
            LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams((int) itemWidth,(int) itemWidth + DensityUtils.dp2px(context, 10));
           View rootLayout = root.findViewById(R.id.item_ask_gift_root);
            rootLayout.setLayoutParams(rootParams);

            // The image frame is square at the full cell width.
            LinearLayout.LayoutParams flParams = new LinearLayout.LayoutParams((int) itemWidth,(int) itemWidth);
            View flLay = root.findViewById(R.id.item_ask_gift_fl);
            flLay.setLayoutParams(flParams);


            return new UserViewHolder(root);
        }

        /**
         * A null list or null user leaves the holder exactly as it was.
         */
        public void bindItem(UserViewHolder viewHolder, int position){
            if(null != users){
                final UserInfo user = users.get(position);
                if(null != user){
                    final String url = user.getPhotoUrl();
                    ImageLoader.getInstance().displayImage(viewHolder.avatarView, url, new ImageOptions.Builder().setCornerRadius(DensityUtils.dp2px(context, 5)).setLoadingImage(R.drawable.nearby_loading_bg).setErrorImage(R.drawable.nearby_loading_bg).build());

                    // An empty nickname leaves the view's text and max width unchanged.
                    if(!TextUtils.isEmpty(user.getNickName())){
                        viewHolder.nameView.setText(user.getNickName());
                        viewHolder.nameView.setMaxWidth(nameMaxWidth);
                    }

                    // Users known to VChatUserManager open the VCHAT page and all others open
                    // CHAT. Both get the same id, nickname and avatar parameters.
                    viewHolder.avatarView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("chatId", "" + user.getUserId());
                            if(VChatUserManager.getInstance().isVChatUser(Long.parseLong(user.getUserId() + ""))){
                                UIInterpreterParam.UIPath uiPath = UIInterpreterParam.UIPath.VCHAT;
                                params.put("chatId", "" + user.getUserId());
                                params.put("chatNickName", user.getNickName());
                                params.put("chatAvatarUrl", user.getPhotoUrl());
                                String schem = UIInterpreterParam.buildUri(uiPath, new JSONObject(params));
                                UriRouter.getInstance().open(context, schem);
                            }else{
                                UIInterpreterParam.UIPath uiPath = UIInterpreterParam.UIPath.CHAT;
                                params.put("chatId", "" + user.getUserId());
                                params.put("chatNickName", user.getNickName());
                                params.put("chatAvatarUrl", user.getPhotoUrl());
                                String schem = UIInterpreterParam.buildUri(uiPath, new JSONObject(params));
                                UriRouter.getInstance().open(context, schem);
                            }
                        }
                    });
                }
            }
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            public LoaderImageView avatarView;
            public TextView nameView;
            public ImageView tuhaoView;

            public UserViewHolder(View itemView) {
                super(itemView);
                avatarView = (LoaderImageView) itemView.findViewById(R.id.item_ask_gift_iv);
                nameView = (TextView) itemView.findViewById(R.id.item_ask_gift_name_tv);
                tuhaoView = (ImageView) itemView.findViewById(R.id.item_ask_gift_tuhao_iv);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createUserViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((UserViewHolder)holder, position);
        }
    }
}
