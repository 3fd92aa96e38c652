/*
 * Runs an Android started service that takes IM commands as Intent extras and dispatches on an
 * integer code: 1 connects, 2 disconnects, 3 sends a message and 4 rebroadcasts the extras.
 * Connect and send read their values from the extras and pass them to SocketClient; send first
 * builds a Message through MessageHelp. The static broadcastAction is shared across calls and is
 * captured from the first command that carries it. Rebroadcasts then use it. Because onBind
 * returns null, callers reach the service only through startService.
 */
package braberio.renvefen.com.imsocket.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import braberio.renvefen.com.imsocket.client.domain.Message;
import braberio.renvefen.com.imsocket.client.domain.body.MessageBody;
import braberio.renvefen.com.imsocket.client.util.MessageHelp;
import braberio.renvefen.com.imsocket.socket.SocketClient;

public class IMCoreService extends Service {

    /**
     * Set once, from the first command intent that has a non-empty value, and kept for the life of
     * the process; later values are ignored.
     */
    private static String broadcastAction;
    /**
     * Set in onCreate only while still null, so it keeps the first created service object.
     */
    private static IMCoreService instance;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so every command must arrive through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d("IMCoreService", "onCreate");
        super.onCreate();
        if(null == instance){
            instance = this;
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("IMCoreService", "onStartCommand");
        handleCommand(intent);
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so a connect or send command is replayed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        Log.d("IMCoreService", "onDestroy");
        super.onDestroy();
    }

    private void handleCommand(Intent intent){
        if(null != intent){
            // A missing code gives -1, which matches no branch, so such an intent only contributes
            // its broadcast action below.
            int clientType = intent.getIntExtra("im_client_type_key", -1);
            if(clientType == 1){
                //连接服务器
                connect(intent);
            }else if(clientType == 2){
                //断开服务器连接
                disconnect();
            }else if(clientType == 3){
                //发送消息
                sendMessage(intent);
            }else if(clientType == 4){
                //重新广播消息
                broadcastBundle(intent.getExtras());
            }

            // This runs after dispatch, so a code 4 intent that is the first to carry the action
            // still broadcasts with the previous value, which is null if none was stored.
            if(TextUtils.isEmpty(broadcastAction)){
                broadcastAction = intent.getStringExtra("im_client_msg_broad_action");
            }

        }
    }

    /**
     * 初始化连接
     */
    private void connect(Intent intent){
        //获取额外信息
        String ip = intent.getStringExtra("im_client_key_ip");
        // Absent extras fall back to port 9066, userId -1 and appId 1919; ip, pwd, version and
        // channel become null.
        int port = intent.getIntExtra("im_client_key_port", 9066);
        long userId = intent.getLongExtra("im_client_key_userid", -1);
        String pwd = intent.getStringExtra("im_client_key_pwd");
        int appId = intent.getIntExtra("im_client_key_appid", 1919);
        String version = intent.getStringExtra("im_client_key_version");
        String channel = intent.getStringExtra("im_client_key_channel");
        SocketClient socketClient = SocketClient.a();
        // Passes all seven values in this order; the argument order must match the method's
        // signature.
        socketClient.a(ip, port, userId, pwd, appId,  version, channel);
    }


    /**
     * 断开服务器连接
     */
    private void disconnect(){
        SocketClient.a().d();
    }

    /**
     * 发送消息
     */
    private void sendMessage(Intent intent){
        // The type selects the MessageHelp factory below; an unlisted type, or -1 when absent,
        // leaves msg null.
        int msgType =  intent.getIntExtra("im_client_msg_type_key", -1);
        String toId =  intent.getStringExtra("im_client_key_toid");
        String msgid =  intent.getStringExtra("im_client_key_msgid");
        int isDestroy =  intent.getIntExtra("im_client_key_isdetroy", 0);
        int tag =  intent.getIntExtra("im_client_key_tag", -1);
        int msgway =  intent.getIntExtra("im_client_key_magway", -1);
        int isChat = intent.getIntExtra("im_client_key_is_chat", 2);
        // Read once for every type; types 6000 and 11000 also read the same key as params and
        // outLink.
        String parmJson = intent.getStringExtra("im_client_key_parm");
        Message msg = null;
        if(msgType == 6000){
            int vchatType = intent.getIntExtra("im_client_chat_type", 0);
            long vchatId = intent.getLongExtra("im_client_vchat_id", 0);
            long vchatRecordId = intent.getLongExtra("im_client_vchat_record_id", 0);
            String params = intent.getStringExtra("im_client_key_parm");
            msg = MessageHelp.createCmdChatMessage(toId, vchatType, params, vchatId, vchatRecordId);
        }else if(msgType == 1001){
            String msgText = intent.getStringExtra("im_client_key_text");
            msg = MessageHelp.createTextMessage(msgText, toId, msgid, tag, msgway, isDestroy, isChat);
        }else if(msgType == 5001){
            String imageUrl = intent.getStringExtra("im_client_key_url");
            String fileName = intent.getStringExtra("im_client_key_filename");
            String md5 = intent.getStringExtra("im_client_key_img_md5");
            long fileLength = intent.getLongExtra("im_client_key_filelength", 0);
            msg = MessageHelp.createImgMessage(imageUrl, fileName, fileLength, toId, msgid, tag, msgway, isDestroy, md5, isChat);
        }else if(msgType == 5002){
            String imageUrl = intent.getStringExtra("im_client_key_url");
            String fileName = intent.getStringExtra("im_client_key_filename");
            String converImgUrl = intent.getStringExtra("im_client_conver_img");
            long fileLength = intent.getLongExtra("im_client_key_filelength", 0);
            long timeLength = intent.getLongExtra("im_client_key_timelength", 0);
            msg = MessageHelp.createVideoMessage(imageUrl, fileName, converImgUrl, fileLength, timeLength, toId, msgid, tag, msgway, isDestroy, isChat);
        }else if(msgType == 5003){
            String imageUrl = intent.getStringExtra("im_client_key_url");
            String fileName = intent.getStringExtra("im_client_key_filename");
            long fileLength = intent.getLongExtra("im_client_key_filelength", 0);
            long timeLength = intent.getLongExtra("im_client_key_timelength", 0);
            msg = MessageHelp.createVoiceMessage(imageUrl, fileName, fileLength, timeLength, toId, msgid, tag, msgway, isDestroy, isChat);
        }else if(msgType == 5005){
            String imageUrl = intent.getStringExtra("im_client_key_url");
            String fileName = intent.getStringExtra("im_client_key_filename");
            String md5 = intent.getStringExtra("im_client_key_img_md5");
            long fileLength = intent.getLongExtra("im_client_key_filelength", 0);
            msg = MessageHelp.createSecretImgMessage(imageUrl, fileName, fileLength, toId, msgid, tag, msgway, isDestroy, md5, isChat);
        }else if(msgType == 11000){
            String imageUrl = intent.getStringExtra("im_client_key_url");
            String fileName = intent.getStringExtra("im_client_key_filename");
            String outLink = intent.getStringExtra("im_client_key_parm");
            String md5 = intent.getStringExtra("im_client_key_img_md5");
            long fileLength = intent.getLongExtra("im_client_key_filelength", 0);
            msg = MessageHelp.createThinksSecretImgMessage(imageUrl, fileName, fileLength, toId, msgid, outLink, tag, msgway, isDestroy, md5, isChat);
        }


        // For any type whose payload is a MessageBody, the raw parm string is set on the body
        // after the factory has built it.
        if(!TextUtils.isEmpty(parmJson) && null != msg && null != msg.getObject() && msg.getObject() instanceof MessageBody){
            MessageBody body = (MessageBody)msg.getObject();
            body.setParm(parmJson);
        }

        // Reached even when no branch matched, so a null msg is passed on for unknown types.
        SocketClient.a().a(msg);

    }

    /**
     * 广播bundle
     */
    public void broadcastBundle(Bundle bundle){
        // For code 4 the bundle is never null because the code itself was read from it, so
        // receivers also get im_client_type_key=4 among the forwarded keys.
        if(null != bundle){
            Intent intent = new Intent();
            intent.setAction(broadcastAction);
            // Restricting the intent to this app's package keeps the broadcast from reaching
            // receivers in other apps.
            intent.setPackage(getPackageName());
            intent.putExtras(bundle);
            sendBroadcast(intent);
        }
    }
}
