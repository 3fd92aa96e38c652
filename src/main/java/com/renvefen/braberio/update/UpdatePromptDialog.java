/*
 * Shows a full-screen update prompt, built on ProgressDialog, that lets the user download, close
 * or ignore a version. setUpdateShowDialogLogin must be called before show(), because onCreate
 * reads its flag to pick the settings or login layout and then fills the title, version and
 * message from the stored Version. The download row starts DownloadService with the version's URL.
 * The ignore row stores the version under app_ignore_version, which UpApp checks before prompting
 * again.
 */
package com.renvefen.braberio.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.logging.config.DebugLog;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.app.entity.Version;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.ui.activity.SettingActivity;
import com.renvefen.braberio.util.StringHelper;

public class UpdatePromptDialog extends ProgressDialog implements View.OnClickListener {
	private Context mContext;
	/**
	 * Read in onCreate: true selects the settings layout, and false, the default, selects the
	 * login layout.
	 */
	private  Boolean aBoolean=false;
	private RelativeLayout update_now_relativeLayout1;
	private  RelativeLayout cancel_relativeLayout;
	private  RelativeLayout whip_round_relativeLayout;
	private  RelativeLayout relativeLayout;
	private  TextView message_tv;
	private  TextView versionTv;
	private TextView title;
	private RelativeLayout relativeLayout1;
	private Version mVersion;

	public UpdatePromptDialog(Context context) {
		super(context);
		this.mContext =  context;

	}

	public UpdatePromptDialog(Context context, int theme) {
		super(context, theme);
		this.mContext =  context;
	}

	/**
	 * Both getters return views that exist only in the login layout; they stay null before
	 * onCreate or when the settings layout is used.
	 */
	public  RelativeLayout  getIgnoreRelativeLayout(){
		return relativeLayout;
	}

	public  RelativeLayout  getWhipRelativeLayout(){
		return whip_round_relativeLayout;
	}
	 /**
	  * The cancel row is shown only when the dialog was built on a SettingActivity. Elsewhere, the
	  * download row is the only control in this layout that closes the dialog.
	  */
	 public  void  initPromptDialogSetting(){
		setContentView(R.layout.diolog_app_update_setting);
		 update_now_relativeLayout1=  (RelativeLayout) findViewById(R.id.relativeLayout1);
		 cancel_relativeLayout=   (RelativeLayout) findViewById(R.id.cancel_relativeLayout);
		 message_tv=(TextView)  findViewById(R.id.message_tv);
		 versionTv= (TextView) findViewById(R.id.version_number_tv);
		 title= (TextView) findViewById(R.id.updata_title_tv);
		 if (mContext instanceof SettingActivity) {
			 cancel_relativeLayout.setVisibility(View.VISIBLE);
		 }else {
			 cancel_relativeLayout.setVisibility(View.GONE);
		 }
		 update_now_relativeLayout1.setOnClickListener(this);
		 cancel_relativeLayout.setOnClickListener(this);
		 setMessage();
	 }
    public  void initPromptDialoglogin(){
		setContentView(R.layout.diolog_app_update_login);
		message_tv=(TextView) findViewById(R.id.message_tv);
		relativeLayout1=   (RelativeLayout) findViewById(R.id.relativeLayout1);
		whip_round_relativeLayout=  (RelativeLayout)  findViewById(R.id.whip_round_relativeLayout);
		relativeLayout=(RelativeLayout) findViewById(R.id.relativeLayout);
		title= (TextView) findViewById(R.id.updata_title_tv);
		versionTv= (TextView) findViewById(R.id.version_number_tv);
		relativeLayout1.setOnClickListener(this);
		whip_round_relativeLayout.setOnClickListener(this);
		relativeLayout.setOnClickListener(this);
		setMessage();
	 }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// R.id.relativeLayout1 exists in both layouts and starts the download. The dialog
			// closes even when there is no version or current activity to start it with.
			case  R.id.relativeLayout1:
				if( mVersion!=null) {
					if(LoadInitApplication.getCurActivity()!=null){
						Intent intent=new Intent(LoadInitApplication.getCurActivity(),DownloadService.class);
						intent.putExtra("downurl", mVersion.downUrl);
						if(LoadInitApplication.getCurActivity()!=null)
							LoadInitApplication.getCurActivity().startService(intent);
					}


				}else{
					DebugLog.debug("mVersion", ""+mVersion);
				}
				dismiss();
				break;
			case  R.id.cancel_relativeLayout:
			case R.id.whip_round_relativeLayout:
				dismiss();
			break;
			// Storing the version makes UpApp skip prompts for this versionCode until a different
			// one arrives.
			case  R.id.relativeLayout:
				if( mVersion!=null) {
					SharedPreferenceUtils.setObject("app_ignore_version",mVersion);
				}else{
					DebugLog.debug("mVersion", ""+mVersion);
				}
				dismiss();
			break;

		}
	}

	
	/**
	 * Dialog.onCreate runs on the first show, so changing the flag after that does not switch the
	 * layout.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (aBoolean) {
			initPromptDialogSetting();
		}else {
			initPromptDialoglogin();
		}
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// With no dimming and a transparent match-parent window, the inflated layout covers the
		// whole screen.
		layoutParams.dimAmount = 0.0f;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setBackgroundDrawable(new ColorDrawable(0));// 设置背景色为0;
		window.setAttributes(layoutParams);
	}

	/**
	 *设置提示信息
	 */
	public  void setMessage (){
		// Each text is set only when its field is non-empty, so the layout's defaults remain
		// otherwise; a versionName of 2.1.0 shows as V2.1.0.
		if(mVersion!=null&&!StringHelper.isEmpty(mVersion.title)&&message_tv!=null){
			message_tv.setText(mVersion.title);
		}
		if(mVersion!=null&&!StringHelper.isEmpty(mVersion.versionName)){
			versionTv.setText("V"+mVersion.versionName);
		}
		if(mVersion!=null&&!StringHelper.isEmpty(mVersion.brief)){
			title.setText(mVersion.brief);
		}
	}

	/**
	 * Only stores the flag and version. Both take effect on the first show(), when onCreate and
	 * setMessage read them.
	 */
	public  void  setUpdateShowDialogLogin(Boolean a,Version mews){
		aBoolean=a;
		mVersion=mews;
	}
}
