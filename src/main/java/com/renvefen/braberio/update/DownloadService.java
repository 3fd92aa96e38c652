/*
 * Downloads the APK named by the "downurl" extra on the IntentService worker thread, saves it in
 * the app's cache directory, and then offers it for installation. onHandleIntent first sets up the
 * notification manager and builder. It then streams the response in 10 KB chunks and calls
 * updateProgress whenever the whole percentage changes, always under notification id 0. When the
 * stream ends, the same notification becomes a tap-to-install entry, the archive's package name is
 * saved, and the installer is opened directly. Download failures are only logged.
 */
package com.renvefen.braberio.update;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renvefen.braberio.R;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.shared.SharedPreferenceUtils;
import com.renvefen.braberio.ui.widget.ConfirmDialog2;
import com.renvefen.braberio.ui.widget.ConfirmListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 自动升级服务
 */
public class DownloadService extends IntentService {

	private static final String TAG = "DownloadService";
	/**
	 * Assigned at the start of onHandleIntent; updateProgress reads both, so it only works after a
	 * download has begun.
	 */
	NotificationManager mNotifyManager;
	// NotificationCompat.Builder：Helper class to build notifications.
	NotificationCompat.Builder mBuilder;
	/**
	 * Set once the response stream is open, named after the last path segment of the URL.
	 */
	File apkFile;
	private static final int DOWN_FINISH = 1111;
	// 缓冲区大小
	private static final int BUFFER_SIZE = 1024 * 10;
	public DownloadService() {
		super("DownloadService");
	}

	/**
	 * 更新通知栏的下载进度
	 *
	 * @param p 下载进度百分比
	 */
	private void updateProgress(int p) {
		// Sets the progress indicator to a fixed value.
		mBuilder.setContentText(getString(R.string.download_progress, p)).setProgress(100, p, false);
		// Every progress update posts under id 0, the same id the completion notification uses, so
		// each one replaces the previous entry.
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		mBuilder.setContentIntent(pendingIntent);
		// Sends the notification to the system.
		mNotifyManager.notify(0, mBuilder.build());
	}

	/**
	 * 执行下载更新apk文件
	 * 通过通知栏显示进度，完成后打开安装界面
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		mNotifyManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
		mBuilder =   new NotificationCompat.Builder(this);
		String appName = getString(getApplicationInfo().labelRes);//应用名称
		int icon = getApplicationInfo().icon;// 图标
		mBuilder.setContentTitle(appName).setSmallIcon(icon).setAutoCancel(true);
		String downloadUrl = intent.getStringExtra("downurl");
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setDoOutput(false);
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			// Asking for the identity encoding stops transparent compression, so the bytes counted
			// below are measured against the same length that getContentLength reports.
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			long length = conn.getContentLength();
			int read = 0;
			long readContent = 0;
			// Because prevProgress starts at 0, no notification appears until the download reaches
			// 1 percent.
			int prevProgress = 0;
			byte[] buffer = new byte[BUFFER_SIZE];
			is = conn.getInputStream();
			// 保存到缓存目录
			File dir=StorageUtils.getCacheDirectory(this);
			// Everything after the last slash becomes the file name, so a URL ending in
			// /files/app-2.apk is saved as app-2.apk; FileOutputStream overwrites an earlier file
			// of that name.
			String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
			apkFile = new File(dir, fileName);
			fos = new FileOutputStream(apkFile);
			while ((read = is.read(buffer)) != -1) {
				readContent += read;
				fos.write(buffer, 0, read);
				// For example, with a length of 2,000,000, the first 10,240-byte chunk gives
				// 1,024,000 / 2,000,000 = 0, so nothing is posted. After 20,480 bytes the value is
				// 1, which posts the first update.
				int p = (int) ((readContent * 100) / length);
				if (p != prevProgress) {
					updateProgress(p);
				}
				prevProgress = p;
			}

			// setProgress(0, 0, false) removes the progress bar from the shared builder before it
			// is reused for the completion notification.
			mBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);
			Intent picStart = new Intent(Intent.ACTION_VIEW);
			//修改文件权限
			String[] cmdline = {"chmod", "644", apkFile.toString()};
			// Mode 644 gives group and other users read access to the file; the process is started
			// but not waited on.
			new ProcessBuilder(cmdline).start();
			PackageManager pm = getPackageManager();
			try {
				// Stores the archive's package name under SP_UPDATE_PKGNAME. Any failure here,
				// including a null info for an unreadable archive, is ignored so the install steps
				// still run.
				PackageInfo info = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
				String pkn = info.packageName;
				if (pkn == null) {
					pkn = "";
				}
				//保存最后一次下载的程序包名称
				SharedPreferenceUtils.setString("SP_UPDATE_PKGNAME", pkn);
			} catch (Exception e) {
			}
			picStart.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			// FLAG_UPDATE_CURRENT makes the pending intent carry this install intent, and id 0
			// replaces the progress entry, so tapping it reopens the installer.
			PendingIntent pendingIntentAll = PendingIntent.getActivity(this, 0, picStart, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(pendingIntentAll);
			Notification notification = mBuilder.build();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			mNotifyManager.notify(0, notification);
			Uri uri = Uri.fromFile(apkFile);
			Intent intent1 = new Intent(Intent.ACTION_VIEW);
			intent1.setDataAndType(uri, "application/vnd.android.package-archive");
			// Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent1);
		} catch (Exception e) {
			Log.e(TAG, "download apk file error", e);
		}finally {
			// Both streams are closed whether or not the download succeeded; a close failure is
			// only printed.
			if(fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * 下载完成时弹出安装提示
	 */

	@SuppressLint("HandlerLeak")
	Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWN_FINISH:
					final ConfirmDialog2 dialog = new ConfirmDialog2(LoadInitApplication.getCurActivity());
					dialog.show("下载完成", new ConfirmListener() {
						@Override
						public void onCancel() {
							dialog.dismiss();
						}

						@Override
						public void onConfirm() {
							Notification notification = mBuilder.build();
							notification.flags = Notification.FLAG_AUTO_CANCEL;
							mNotifyManager.notify(0, notification);
							Uri uri = Uri.fromFile(apkFile);
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(uri, "application/vnd.android.package-archive");
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							stopSelf();
						}
					}, false);
					break;
			}
		}
	};

}
