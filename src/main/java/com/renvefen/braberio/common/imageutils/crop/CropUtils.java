/*
 * Drives a pick-or-shoot-then-crop flow for an image through shared static state, so init must run
 * before anything else. init stores the target ImageView, aspect ratio, output size and crop flag,
 * creates the picker popup, and picks the temp file mFileTemp. openGallery and takePicture launch
 * activities with the request codes, and the caller forwards their results to onActivityResult.
 * That method copies or shrinks the image into mFileTemp and calls startCropImage. startCropImage
 * either hands mFileTemp straight back or launches CropImage to write icon.jpg into a per-user
 * folder, and the final file and bitmap reach the caller through OnSelectImage.
 */
package com.renvefen.braberio.common.imageutils.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.logging.config.DebugLog;
import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.widget.PicturePickerPopup;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropUtils {
	
	/** 打开手机目录标记 */
	public final static int REQUEST_CODE_GALLERY = 0x1;
	/** 拍照标记 */
	public final static int REQUEST_CODE_TAKE_PICTURE = 0x2;
	/**裁剪图片标记 */
	public final static int REQUEST_CODE_CROP_IMAGE = 0x3;

	/**
	 * One temp file is shared by every pick, so each new gallery copy or photo overwrites the
	 * previous one.
	 */
	public final static String TEMP_PHOTO_FILE_NAME = "tmp_novel.jpg";
	
	private static File mFileTemp;
	/**
	 * init copies values into this array rather than replacing it, so the caller's proportion
	 * array needs at least two elements.
	 */
	private static int[] mProportion = new int[] { 2, 2 };
	private static int moutputX;
	private static int moutputY;
	private static ImageView mImageView;
	private static PicturePickerPopup pop;
	/**
	 * When false and an ImageView is set, startCropImage skips CropImage and returns mFileTemp as
	 * is.
	 */
	private static boolean isCrop = true;
	
	/**
	 * 生成目录
	 */
	public static void CreateFile() {
		
		// The folder name carries the user id, so id 42 gives "cropImage42/" under external
		// storage. mkdir creates only this last level, and startCropImage and the crop-result
		// branch rebuild the same path.
		File file = new File(Environment.getExternalStorageDirectory() + "/cropImage"+LoginUserInfo.getUserId()+"/");
		if (!file.exists()) {
			file.mkdir();
		}
	}
	
	/**
	 * Null data yields null, and a null opts means default decoding.
	 */
	public static Bitmap getPicFromBytes(byte[] data, BitmapFactory.Options opts) {
		if (data != null) {
			if (opts != null) {
				return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			} else {
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			}
		}
		return null;
	}
	

	/**
	 * 设置属性
	 *
	 * @param activity 当前activity
	 * @param img 图片view 
	 * @param proportion 比例{ X, Y }
	 * @param outputX 截取的宽度
	 * @param outputY 截取的高度
	 */
	public static void init(Activity activity,ImageView img,int[] proportion,int outputX,int outputY){
		// This form always enables cropping.
		init(activity,img,proportion,outputX,outputY,true);
	}
	
	/**
	 * 设置属性
	 *
	 * @param activity 当前activity
	 * @param img 图片view 
	 * @param proportion 比例{ X, Y }
	 * @param outputX 截取的宽度
	 * @param outputY 截取的高度
	 * 实例化，对所有信息的设置
	 */
	public static void init(Activity activity,ImageView img,int[] proportion,int outputX,int outputY,boolean is) {
		isCrop = is;
		pop = new PicturePickerPopup(activity);
		if(img==null){
			// A view that is never shown stands in, so the later setImageBitmap calls do not hit
			// null when the caller has no view to update.
			img = new ImageView(activity);
		}
		mImageView = img;
		mProportion[0] = proportion[0];
		mProportion[1] = proportion[1];
		moutputX = outputX;
		moutputY = outputY;

		String state = Environment.getExternalStorageState();
		// The external root is used only when storage is mounted. Otherwise the app's files dir is
		// used, and takePicture then switches to the provider URI to match.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// 判断sdk是否存在并可用
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(activity.getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
	}
	
	/**
	 * pop is created by init, so this fails if init has not run.
	 */
	public static void showPicturePicker(View view,boolean b) {
		pop.show(view);
	}

	/*
	 * 监听的回调接口
	 */
	public interface OnSelectImage {
		public void onSelected(File file, Bitmap bitmap);
	}

	/**
	 * 上传头像后显示活动结果的回调
	 * @param activity
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @param selectImage
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnSelectImage selectImage) {
		
		// Non-OK results such as a cancel, and unknown request codes, are ignored with no
		// callback.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
			case REQUEST_CODE_GALLERY://相册回调
				try {
					// The picked content is copied into mFileTemp in 1 KB chunks so the rest of
					// the flow works from a file path.
					InputStream inputStream = activity.getContentResolver().openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
					byte[] buffer = new byte[1024];
					if (inputStream != null) {
						int len;
						while ((len = inputStream.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, len);
						}
					}
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
					// The image is shrunk to fit 70% of the screen, so a 1080x1920 display gives
					// 756x1344 bounds, and the file is overwritten before cropping. Any exception
					// in this branch stops the flow silently.
					Bitmap bitmap = ImageUtils.createImageThumbnail(mFileTemp.getPath(), 
							(int)(PhoneUtils.displayWidth(LoadInitApplication.mContext) * 0.7f),
							(int)(PhoneUtils.displayHeight(LoadInitApplication.mContext) * 0.7f));
					ImageUtils.saveBitmap(mFileTemp, bitmap);
					startCropImage(activity, selectImage);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
				
			case REQUEST_CODE_TAKE_PICTURE://拍照回调
				if (mFileTemp != null) {
					// The camera wrote the full photo into mFileTemp through EXTRA_OUTPUT. It is
					// shrunk to 50% of the screen here, so 1080x1920 gives 540x960.
					Bitmap bitmap = ImageUtils.createImageThumbnail(mFileTemp.getPath(), 
							(int)(PhoneUtils.displayWidth(LoadInitApplication.mContext) * 0.5f),
							(int)(PhoneUtils.displayHeight(LoadInitApplication.mContext) * 0.5f));
					// A null thumbnail, for example when no photo was written, ends the flow
					// without a callback.
					if(bitmap == null){
						DebugLog.d("REQUEST_CODE_TAKE_PICTURE", ""+bitmap);
						return ;
					}else{
						ImageUtils.saveBitmap(mFileTemp, bitmap);
						startCropImage(activity, selectImage);
					}
				}
				break;
				
			case REQUEST_CODE_CROP_IMAGE: // 裁剪之后回调
				// The crop result must carry "image-path". Without it nothing is shown or
				// reported.
				String name = data.getStringExtra("image-path");
				if (name == null) {
					return;
				}
				Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());//mFileTemp.getPath() /storage/emulated/0/tmp_novel.jpg
				mImageView.setImageBitmap(bitmap);
				if(selectImage!=null){
					// The crop output is icon.jpg; mFileTemp stays the temp file for later picks.
					// If the crop left it empty, the compressed bitmap is saved there first.
					File cropFile = new File(Environment.getExternalStorageDirectory() + "/cropImage"+LoginUserInfo.getUserId()+"/","icon.jpg");
					// File.length() also returns 0 when icon.jpg does not exist, so a missing
					// output takes the same fallback.
					if(cropFile.length()==0){//文件为空时保存压缩后的图片
						bitmap = ImageUtils.compressImage(bitmap);
						ImageUtils.saveBitmap(cropFile, bitmap);
					}
					selectImage.onSelected(cropFile, bitmap);
				}
				break;
			}
		}
	}
	
	/*
	 * 打开手机目录各个icon
	 */
	public static void openGallery(Activity activity) {
		// ACTION_PICK is preferred. If no app resolves it, ACTION_GET_CONTENT with the openable
		// category is tried, and both report back under REQUEST_CODE_GALLERY.
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		if (photoPickerIntent.resolveActivity(activity.getPackageManager()) != null) {
			activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			try {
				activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads until end of stream in 1 KB chunks, then closes the stream it was given, so the caller
	 * cannot reuse it.
	 */
	public static byte[] readStream(InputStream in) throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while ((len = in.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		byte[] data = baos.toByteArray();
		baos.close();
		in.close();
		return data;
	}
	
	/**
	 * Saves the received bitmap file on the device.
	 * 
	 * @param bitmap
	 *            Bitmap file to be saved.
	 * @param file
	 *            Output file.
	 */
	public static void saveBitmapFile(Bitmap bitmap, File file) {
		try {
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			// Writes the bitmap as JPEG at quality 60, overwriting the file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
			bos.flush();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 拍照
	 */
	public static void takePicture(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri uri;
			// mFileTemp must already be set by init. The mounted check mirrors init's choice of
			// location.
			if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
				uri = Uri.fromFile(mFileTemp);
			}else{
				uri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", true);
			// An ActivityNotFoundException is swallowed, so on a device with no camera app nothing
			// happens.
			activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	/**
	 * 打开裁剪图片的方法
	 * 
	 * @param selectImage  
	 */
	private static void startCropImage(Activity activity, OnSelectImage selectImage) {
		//不进行裁剪截图显示
		if(!isCrop && mImageView != null){
			// Without a callback, even the ImageView is left unchanged.
			if(selectImage == null){
				return;
			}
			// If decoding throws, control falls through and CropImage is launched instead.
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				mImageView.setImageBitmap(bitmap);
				if(selectImage != null){
					selectImage.onSelected(mFileTemp, bitmap);
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		File file = new File(Environment.getExternalStorageDirectory() + "/cropImage"+LoginUserInfo.getUserId()+"/","icon.jpg");
		// The stale icon.jpg is deleted so that the zero-length check in the crop-result branch
		// detects a crop that wrote nothing. CreateFile then makes sure the folder exists.
		if(file.exists()) file.delete();
		CreateFile();
		Intent intent = new Intent(activity, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());//mFileTemp   /storage/emulated/0/tmp_novel.jpg

		intent.putExtra("scale", true);
		// With isCrop false this line is reached only when mImageView is null or decoding threw
		// above, so the flag sent is normally false.
		intent.putExtra("is-crop", !isCrop);
		
		// The aspect ratio comes from init and defaults to 2:2.
		intent.putExtra("aspectX", mProportion[0]);
		intent.putExtra("aspectY", mProportion[1]);
		
		intent.putExtra("outputX", moutputX);
		intent.putExtra("outputY", moutputY);
		
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));//目标地址
		
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		
		// The result returns to onActivityResult under REQUEST_CODE_CROP_IMAGE.
		activity.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}


}
