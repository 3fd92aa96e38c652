/*
 * Shows a full-screen popup offering camera, album or cancel for picking a picture, and provides
 * helpers that launch the system crop activity and read or save what it returns. The popup is
 * inflated on the first show and reused, and each choice dismisses it before acting. Crop requests
 * go through startActivityForResult on the host Activity with request code 3. The result arrives
 * either inline as a "data" Bitmap, read by getResizeImage and showResizeImage, or as a file in
 * the per-user cropImage directory, depending on which resizeImage variant was used.
 */
package com.renvefen.braberio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.AlbumActivity;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传图片，PopupWindow窗口工具类（包含相机，相册）
 * 
 */

public class UploadPopupWindow {

	/**
	 * The host Activity, used to inflate the layout, show toasts and start activities for results.
	 */
	private Activity context;

	// 相机，相册，取消布局
	private TextView photoGraph;
	private TextView mAlbums;
	private TextView mCancel;
	private TextView id;
	// 图片资源
	private ImageView imageView;
	private File tempFile;
	/**
	 * Created on the first showPopupWindow call and reused afterwards, so initPop attaches the
	 * listeners only once.
	 */
	private PopupWindow popWindow;
	private LayoutInflater layoutInflater;

	public UploadPopupWindow(Activity context) {
		this.context = context;
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 显示PopWindow
	 */
	public void showPopupWindow(View view) {

		if (popWindow == null) {
			View layout = layoutInflater.inflate(
					R.layout.activity_person_alterpicture, null);

			// MATCH_PARENT on both sides plus focusable true make the popup cover the whole window
			// and take key input.
			popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			initPop(layout);
		}

		// 设置popWindow的显示和消失动画
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		popWindow.setFocusable(true);
		// 设置点击窗口外边窗口消失
		popWindow.setOutsideTouchable(true);
		// 设置允许在外点击消失
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// 软键盘不会挡着popwindow
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The view only supplies the window to attach to; the popup is centred with no offset.
		popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	public void initPop(View layout) {

		photoGraph = (TextView) layout.findViewById(R.id.get_camera);
		mAlbums = (TextView) layout.findViewById(R.id.get_album);
		mCancel = (TextView) layout.findViewById(R.id.clean);

		// * 调用照相机 *//
		photoGraph.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				popWindow.dismiss();

				// The camera opens only while external storage is mounted; otherwise a toast asks
				// for an SD card.
				if (isSdcardExisting()) {
					ImageCropHandler.openCamera(context);
				} else {
					Toast.makeText(context, "请插入sd卡", Toast.LENGTH_LONG).show();
				}

			}
		});

		// * 打开相册*//
		mAlbums.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				popWindow.dismiss();

				// When hosted by PersonAlbumActivity, the album choice opens AlbumActivity instead
				// of the ImageCropHandler album picker.
				if(context instanceof PersonAlbumActivity) {
					Intent intent = new Intent(context,AlbumActivity.class);
					context.startActivity(intent);
				}else {
					ImageCropHandler.openAlbum(context);
				}
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				popWindow.dismiss();
			}
		});

	}

	/**
	 * 存在sd卡返回true
	 */
	public boolean isSdcardExisting() {
		// Only MEDIA_MOUNTED counts, so read-only mounted storage returns false.
		final String state = Environment.getExternalStorageState();

		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}

		return false;
	}

	/**
	 * 调用系统裁剪图片
	 * 
	 * @param URL
	 *            图片路径
	 * @param X
	 *            宽度
	 * @param Y
	 *            高度
	 */
	public void resizeImage(Uri URL, int X, int Y) {
		// With return-data true, the cropped Bitmap comes back in the result Intent's "data"
		// extra, which getResizeImage reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(URL, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", X);
		intent.putExtra("outputY", Y);
		intent.putExtra("return-data", true);
		context.startActivityForResult(intent, 3);
	}

	/**
	 * 调用系统裁剪图片
	 * 
	 * @param URL
	 *            图片路径
	 * @param X
	 *            宽度
	 * @param Y
	 *            高度
	 */
	public void resizeImage2(Uri URL, int X, int Y) {

		// The target is <external storage>/cropImage<userId>/icon.jpg, e.g. user id 42 gives
		// .../cropImage42/icon.jpg; any old file is deleted and the directory ensured before the
		// crop writes there.
		File file = new File(Environment.getExternalStorageDirectory() + "/cropImage" + LoginUserInfo.getUserId() + "/", "icon.jpg");

		if (file.exists()) {
			file.delete();
		}
		CreateFile();

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(URL, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", X);
		intent.putExtra("outputY", Y);
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());// 输出格式为jpg的文件对象
		context.startActivityForResult(intent, 3);
	}

	/**
	 * 调用系统裁剪图片
	 * 
	 * @param URL
	 *            图片路径
	 * @param X
	 *            宽度
	 * @param Y
	 *            高度
	 * @param fileName
	 *            裁剪后的文件名
	 */
	public void resizeImage2(Uri URL, int X, int Y, String fileName) {

		// Same as the two-size variant, but the caller names the file inside the per-user
		// cropImage directory.
		File file = new File(Environment
				.getExternalStorageDirectory() + "/cropImage" + LoginUserInfo.getUserId() + "/", fileName);

		if (file.exists()) {
			file.delete();
		}
		CreateFile();

		Intent intent = new Intent("com.android.camera.action.CROP");
		// 调用android自带的图片裁剪对话框
		intent.setDataAndType(URL, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", X);
		intent.putExtra("outputY", Y);
		// With return-data false, the cropped image has to be read from the EXTRA_OUTPUT file
		// rather than from the result Intent.
		intent.putExtra("return-data", false);// 若为false则表示不返回数据
		intent.putExtra("scale", true);// 去黑边
		intent.putExtra("noFaceDetection", true); // 不进行人脸识别
		// 指定裁切的图片要保存的路径
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());// 不使用bitmap,输出格式为jpg的文件对象
		context.startActivityForResult(intent, 3);
	}

	/**
	 * 加载裁剪图片
	 * 
	 * @param random
	 * @param imageView
	 */
	public void showResizeImage(Intent random, ImageView imageView) {
		// The parameter is the Intent returned to onActivityResult by the crop activity.
		Bundle extras = random.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// 将Bitmap转成Drawable
			BitmapDrawable drawable = new BitmapDrawable(photo);

			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageDrawable(drawable);

            // Pins the layout size to the view's current size, so FIT_XY stretches the new bitmap
            // into the existing bounds instead of resizing the view.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = imageView.getHeight();
            layoutParams.width = imageView.getWidth();

			imageView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 获取裁剪图片
	 * 
	 * @param random
	 */
	public Bitmap getResizeImage(Intent random) {
		// Returns the inline cropped Bitmap, or null when the result carries no extras.
		Bundle extras = random.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			return photo;
		}

		return null;
	}

	/**
	 * Writes the bitmap as JPEG at quality 60 of 100; an IOException is only printed, so the
	 * caller gets no failure signal.
	 */
	public void saveBitmapFile(Bitmap bitmap, File file) {

		try {
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);// 将图片压缩到流中
			bos.flush();// 输出
			bos.close();// 关闭
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void CreateFile() {

		// mkdir creates only this last directory level under the external storage root.
		File createFile = new File(Environment.getExternalStorageDirectory() + "/cropImage" + LoginUserInfo.getUserId() + "/");
		if (!createFile.exists()) {
			createFile.mkdir();
		}
	}

	/**
	 * A fixed header.jpg at the external storage root, outside the per-user cropImage directory.
	 */
	public Uri getImageUri() {
		Uri imageUri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "header.jpg"));
		return imageUri;
	}

}
