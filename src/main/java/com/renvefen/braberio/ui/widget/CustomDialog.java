/*
 * Transparent loading dialog built on ProgressDialog, with no dimming. onCreate swaps in a custom
 * layout and registers the dialog as its own show listener, so each time it is shown the image
 * spins without end. show only goes ahead when the app's package is on top and the dialog's
 * context is the activity ApplicationEx reports as current. Any exception from super.show is
 * printed and swallowed.
 */
package com.renvefen.braberio.ui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.common.imageutils.crop.Utils;

public class CustomDialog extends ProgressDialog implements DialogInterface.OnShowListener {
	private Context mContext;
	private ImageView img;
	private TextView textview;
	private int mScreenWidth;
	private int mScreenHeight;

	public CustomDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		// This constructor casts the context to Activity to read the display size, so it needs an
		// Activity context.
		Activity a = (Activity) context;
		mScreenWidth = a.getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = a.getWindowManager().getDefaultDisplay().getHeight();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_custom);
		img = (ImageView) findViewById(R.id.image);
		textview = (TextView) findViewById(R.id.message);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		//模糊度
		wl.dimAmount = 0.0f;
		//宽高
		wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;  
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setAttributes(wl);
		// Registered after the layout is set, so img already exists when onShow starts its
		// animation.
		setOnShowListener(this);
	}

	/**
	 * Before onCreate, the message view may not exist yet. The lookup is retried, and if it still
	 * returns null the text is dropped.
	 */
	public void setShowText (String mString_DialogTitle){
		if (textview != null) {
			textview.setText(mString_DialogTitle);
		} else {
			textview = (TextView) findViewById(R.id.message);
			if (textview != null) {
				textview.setText(mString_DialogTitle);
			}
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Turns 0 to 360 degrees about the image center, one turn every 2000 ms at constant speed,
		// repeating without end.
		RotateAnimation anim = new RotateAnimation(0.0f,
                360.0f, Animation.RELATIVE_TO_SELF,
				0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(2000L);
		anim.setInterpolator(new LinearInterpolator());
		img.startAnimation(anim);

	}

	@Override
	public void show() {
		// When isCurActivity is false the call does nothing and the dialog stays hidden.
		boolean flag = isCurActivity();
		if (flag) {
			try {
				super.show();
			} catch (Exception e) {
                e.printStackTrace();
			}
		}

	}

	private boolean isCurActivity() {
		boolean topA = Utils.isTopActivity(mContext,
                PhoneUtils.getPackageName(mContext));
		// Both checks must pass: the app's package must be the top task, and mContext must equal
		// the activity ApplicationEx reports as current.
		boolean curA = ApplicationEx.getCurrentActivity().equals(mContext);
		return topA && curA;
	}

}
