/*
 * Collects device, app, telephony and display facts and turns them into request parameters. It
 * also offers a few actions: sending SMS, launching other apps, clearing canvases and holding a
 * screen wake lock. Many getters catch exceptions and return "", 0 or -1 instead of throwing.
 * getCommonMapParams gathers the p and m fields from these getters, LoginUserInfo, NetWorkUtils
 * and ChannelData, and getCommonParams appends them URL-encoded to a request URL. The only shared
 * state is the static wake lock, which keepScreenOn swaps and releases.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.common.string.StringUtils;
import com.renvefen.common.http.networke.NetWorkUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.renvefen.braberio.R;
import com.renvefen.braberio.app.ApplicationEx;
import com.renvefen.braberio.app.entity.UUIDEntity;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class PhoneUtils {

	public static String getPhoneID(Context context) {
		// Falls back to the SIM serial when StringUtils.isBlank reports the IMEI blank, so the
		// result can still be empty if neither is available.
		String strImei = getIMEI(context);
		if (StringUtils.isBlank(strImei)) {
			strImei = getICCID(context);
		}
		return strImei;
	}

	public static String getPhoneModel() {
		String strModel = null;
		try {
			// Returns the URL-encoded model name, or null if UTF-8 encoding is unsupported.
			strModel = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strModel;
	}

	/**
	 * Returns the platform API level from Build.VERSION.SDK_INT, not the app's version code; for
	 * that, see getAppVersionCode.
	 */
	@SuppressLint("InlinedApi")
	public static int getVersionCode() {
		int nCode = 0;
		try {
			nCode = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return nCode;
	}

	/**
	 * 获取信息
	 */
	public static final SmsMessage[] getMessagesFromIntent(Intent intent) {
		// The intent must carry a "pdus" extra holding one raw byte array per SMS segment. Each
		// array is parsed into its own SmsMessage in array order, so a multi-part text yields
		// several messages.
		Object[] data = (Object[]) intent.getSerializableExtra("pdus");
		byte[][] pduObjs = new byte[data.length][];

		for (int i = 0; i < data.length; i++) {
			pduObjs[i] = (byte[]) data[i];
		}
		byte[][] pdus = new byte[pduObjs.length][];
		int pduCount = pdus.length;
		SmsMessage[] msgs = new SmsMessage[pduCount];
		for (int i = 0; i < pduCount; i++) {
			pdus[i] = pduObjs[i];
			msgs[i] = SmsMessage.createFromPdu(pdus[i]);
		}
		return msgs;
	}

	public static String getCurActivity(Activity mContext) {
		String runningActivity = "";
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("deprecation")
		List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);

		// Takes the top activity of the single most recent task; on newer platforms
		// getRunningTasks only reports the caller's own tasks. getShortClassName drops the package
		// prefix when the class lives in its own package.
		ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
		ComponentName topActivity = runningTaskInfo.topActivity;
		runningActivity = topActivity.getShortClassName();
		return runningActivity;
	}

	/**
	 * 根据名称读取 AndroidManifest 中 application 节点下的 meta-data 配置，
	 * 例如 getMetaDataInt(context, "appi_id")
	 */

	public static String getMetaData(Context context, String name) {
		String result = "";
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(getPackageName(context),
							PackageManager.GET_META_DATA);
			// Returns "" when the lookup throws, for example when the manifest has no meta-data so
			// metaData is null, and null when the bundle exists but lacks the key.
			result = info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int getMetaDataInt(Context context, String name) {
		int result = -1;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(getPackageName(context),
							PackageManager.GET_META_DATA);
			// getInt yields 0 for a missing key, while -1 comes back only when the lookup throws.
			result = info.metaData.getInt(name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取当前是否为飞行模式
	 */
	public static boolean getAirplaneMode(Context context) {
		// Reads the airplane-mode key through Settings.System; any value other than 1, including
		// the default 0 when the key is unset, means off.
		int isAirplaneMode = Settings.System.getInt(
				context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON,
				0);
		return (isAirplaneMode == 1) ? true : false;
	}

	public static PackageInfo getPackageInfo(Context pContext, String info) {
		List<PackageInfo> pinfo = pContext.getPackageManager()
				.getInstalledPackages(0);
		// Linear scan over all installed packages, comparing names case-insensitively; returns
		// null when none matches.
		for (int i = 0; i < pinfo.size(); i++) {
			PackageInfo packageInfo = pinfo.get(i);
			if (packageInfo.packageName.equalsIgnoreCase(info)) {
				return packageInfo;
			}
		}
		return null;
	}

	/**
	 * 发送短信
	 */
	public static boolean sendMsgIn(Activity mtthis, String msgContent,
			String phoneNum) {
		TelephonyManager tm = (TelephonyManager) mtthis
				.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		// Sends only when the SIM is neither absent nor in an unknown state; otherwise it shows a
		// toast and returns false.
		if (simState != TelephonyManager.SIM_STATE_ABSENT
				&& simState != TelephonyManager.SIM_STATE_UNKNOWN) {
			SmsManager smsManager = SmsManager.getDefault();
			// An empty broadcast serves as the sent callback, so true only means sending was
			// requested, not that the text was delivered.
			PendingIntent paIntent = PendingIntent.getBroadcast(mtthis, 0,
					new Intent(), 0);

			// Longer texts are split by divideMessage and each part is sent separately, e.g. a
			// 150-character body goes out as several messages with the same sent intent.
			if (msgContent.length() > 70) {
				List<String> contents = smsManager.divideMessage(msgContent);
				for (String sms : contents) {
					smsManager.sendTextMessage(phoneNum, null, sms, paIntent,
							null);
				}
			} else {
				smsManager.sendTextMessage(phoneNum, null, msgContent,
						paIntent, null);
			}
			return true;
		} else {
			Toast.makeText(mtthis, "您没有手机卡", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	/**
	 * 发送短信
	 */
	public static void sendMsgOut(Activity mtthis, String msgContent,
			String phoneNum) {
		// Opens the user's SMS app prefilled with the number and body instead of sending directly.
		Uri uri = Uri.parse("smsto:" + phoneNum);
		Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
		intent.putExtra("sms_body", msgContent);
		mtthis.startActivity(intent);
	}

	public static int getAppVersionCode(final Context mContext) {
		int versionCode = 0;
		try {
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getAppVersionName(final Context mContext) {
		String versionName = "";
		try {
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					mContext.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getPackageName(final Context mContext) {
		String strPackageName = "";
		try {
			strPackageName = mContext.getPackageName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strPackageName;
	}

	/**
	 * 获取栈顶Activity的完整类名
	 */
	public static String getTopActName(final Context mContext) {
		ActivityManager manager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Unlike getCurActivity, this returns the fully qualified class name of the top activity.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		String cmpNameTemp = null;
		cmpNameTemp = (runningTaskInfos.get(0).topActivity)
				.getClassName();
		return cmpNameTemp;
	}

	/**
	 * 已安装指定包时启动其中的Activity
	 */
	public static void startApp(Activity mContext, String packageName,
			String classpath) {
		// checkPackage guards only the package; a class path that names no launchable activity
		// still makes startActivity throw.
		if (checkPackage(mContext, packageName)) {
			final Intent intent = new Intent();
			intent.setComponent(new ComponentName(packageName, classpath));
			mContext.startActivity(intent);
		}
	}

	public static boolean checkPackage(final Activity mContext,
			String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also matches packages that were removed with their data
			// kept.
			mContext.getPackageManager()
					.getApplicationInfo(packageName,
							PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean checkClass(final Activity mContext, String classPath) {
		if (classPath == null || "".equals(classPath))
			return false;
		try {
			// Resolves the name with Class.forName, so it reports only classes visible to this
			// app's class loader.
			Class.forName(classPath);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static int displayWidth(Context ctx) {
		/**
		 * 获取屏幕大小
		 */
		int nDispWidth = 480;
		try {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			nDispWidth = dm.widthPixels;
		} catch (Exception e) {
		}

		return nDispWidth;
	}

	public static int displayHeight(Context ctx) {
		/**
		 * 获取屏幕大小
		 */
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		int nDispHeight = dm.heightPixels;

		return nDispHeight;
	}

	public static String getScreenPix(Context ctx) {
		String strResult;
		// Formats as width*height, e.g. 1080*1920.
		strResult = displayWidth(ctx) + "*" + displayHeight(ctx);
		return strResult;
	}

	/**
	 * 获取唯一标识码
	 */
	public static String getIMEI(Context ctx) {
		String IMEI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				IMEI = telephonyManager.getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
			IMEI = "";
		}
		return IMEI;
	}

	/**
	 * 获取国际移动用户识别码(SI)
	 */
	public static String getIMSI(Context ctx) {
		String IMSI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				IMSI = telephonyManager.getSubscriberId();
				// A null subscriber ID becomes "" and any other value is trimmed, so this method
				// never returns null.
				if (null == IMSI) {
					IMSI = "";
				} else {
					IMSI = IMSI.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			IMSI = "";
		}
		return IMSI;
	}

	/**
	 * 获取SIM序列号
	 */
	public static String getICCID(Context ctx) {
		String IMSI = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) ctx
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				IMSI = telephonyManager.getSimSerialNumber();
				if (null == IMSI) {
					IMSI = "";
				} else {
					IMSI = IMSI.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			IMSI = "";
		}
		return IMSI;
	}

	/**
	 * 获取手机型号
	 */
	public static String getModelNumber() {
		String model = "";
		try {
			model = URLEncoder.encode(Build.MODEL, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			model = "";
		} catch (Exception e) {
			e.printStackTrace();
			model = "";
		}

		// Removes the "+" that URLEncoder writes for spaces, so "Pixel 7" becomes "Pixel7"; a
		// literal plus is already encoded as %2B and kept.
		return model.replace("+", "");
	}

	/**
	 * android版本
	 */
	public static String getAndroidVersion() {
		String release = "";
		try {
			release = URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			release = "";
		} catch (Exception e) {
			e.printStackTrace();
			release = "";
		}

		return release;
	}

	/**
	 * 获取手机品牌
	 */
	public static String getBrand() {
		String brand = "";
		try {
			brand = URLEncoder.encode(Build.BRAND, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			brand = "";
		}
		return brand;
	}

	/**
	 * 系统构建号
	 */
	public static String getBuildNumber() {
		String displayproductid = "";
		try {
			displayproductid = URLEncoder.encode(Build.DISPLAY, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			displayproductid = "";
		}
		return displayproductid;
	}

	/**
	 * SDK版本
	 */
	public static String getSDKVersion() {
		String sdkVersion = "";
		// Build.VERSION.SDK is the API level as a string, e.g. "19".
		sdkVersion = android.os.Build.VERSION.SDK; // SDK 版本
		return sdkVersion;
	}

	public static String getSmsCenter(Context ParentContext) {
		String[] cols = { "service_center" };
		String SmsCenter = "";
		Cursor cur = ParentContext.getContentResolver().query(
				Uri.parse("content://sms/inbox"), cols, null, null,
				"date desc");
		// Walks the inbox newest first, checks at most 50 rows and stops at the first non-empty
		// service center. If that value contains "+86", its first three characters are dropped,
		// e.g. "+8613800000000" becomes "13800000000".
		if (cur.moveToFirst()) {
			int iServiceIndex = cur.getColumnIndex("service_center");
			int nTopIndex = 0;
			do {
				SmsCenter = cur.getString(iServiceIndex);
				if (null == SmsCenter
						|| "".equalsIgnoreCase(SmsCenter)) {
					SmsCenter = "";
				} else {
					if (SmsCenter.contains("+86")) {
						SmsCenter = SmsCenter.substring(3);
					}
					break;
				}
				nTopIndex++;
			} while (cur.moveToNext() && nTopIndex < 50);
		}
		cur.close();

		return SmsCenter;
	}

	/**
	 * 获取本机的电话号码
	 */
	public static String getPhoneNum(Context ParentContext) {
		String szItelNum;
		try {
			TelephonyManager telManager = (TelephonyManager) ParentContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telManager == null) {
				szItelNum = "";
			} else {
				szItelNum = telManager.getLine1Number();
			}
		} catch (Exception e) {
			szItelNum = "";
			e.printStackTrace();
		}

		return szItelNum;
	}

	public static void cleanCanvas(Canvas canvas) {
		if (canvas != null) {
			// Clears every pixel to transparent with CLEAR mode, and ignores a null canvas.
			canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
		}
	}

	// 清除画布
	public void clearCanvas(Canvas canvas) {
		if (canvas != null) {
			Paint paint = new Paint();
			// Erases the whole canvas by drawing a paint in CLEAR mode; unlike cleanCanvas, this
			// is an instance method.
			paint.setXfermode(new PorterDuffXfermode(
					android.graphics.PorterDuff.Mode.CLEAR));

			canvas.drawPaint(paint);
			paint.setXfermode(new PorterDuffXfermode(
					android.graphics.PorterDuff.Mode.SRC));
		}

	}

	/**
	 * 获取程序名称
	 */
	public static String getAppname() {
		String appLabels = "";
		try {
			appLabels = ApplicationEx.appContext.getResources().getString(
					R.string.app_name);
		} catch (Exception e) {

		}

		return appLabels;
	}

	/**
	 * 获取CPU名
	 */
	public static String getCpuName() {
		String cpuNameFromFiles = "";
		FileReader fileReader;
		try {
			fileReader = new FileReader("/proc/cpuinfo");
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			// Reads only the first line of /proc/cpuinfo and keeps the text after the first colon
			// and its whitespace, e.g. "Processor : ARMv7 rev 1" gives "ARMv7 rev 1", with plus
			// signs then removed.
			String strLine = bufferedReader.readLine();
			bufferedReader.close();
			String[] split = strLine.split(":\\s+", 2);
			cpuNameFromFiles = split[1];
			cpuNameFromFiles = cpuNameFromFiles.replace("+", "");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cpuNameFromFiles;

	}

	/**
	 * 获取手机厂商
	 */
	public static String getPhoneFactory() {
		String manufacturer = "";
		try {
			manufacturer = Build.MANUFACTURER;
		} catch (Exception e) {

		}
		return manufacturer;
	}

	/**
	 * requestUrl must be non-null. Caller values override common parameters with the same key
	 * because they are added last. Parameter order follows HashMap iteration and is not fixed.
	 */
	public static String getCommonParams(String requestUrl, Map<String, String> stringParamsMap) {
		Map<String, String> map = null;
		if (stringParamsMap == null) {
			map = new HashMap<String, String>();
		} else {
			map = stringParamsMap;
		}

		Map<String, String> paramsMap = PhoneUtils.getCommonMapParams();
		paramsMap.putAll(map);

		StringBuilder builder = new StringBuilder();
		// The first separator is "?" for a URL without a query and "&" when one already exists,
		// e.g. "/a" becomes "/a?m1=..." and "/a?x=1" becomes "/a?x=1&m1=...".
		if (!requestUrl.contains("?")) {
			builder.append("?");
		} else {
			builder.append("&");
		}

		int index = 0;
		for (Map.Entry<String, String> e : paramsMap.entrySet()) {
			if (index != 0) {
				builder.append("&");
			}
			builder.append(e.getKey());
			builder.append("=");

			try {
				// A null value is sent as an empty parameter, as in "key=".
				if (e.getValue() == null) {
					builder.append(URLEncoder.encode("", "UTF-8"));
				} else {
					builder.append(URLEncoder.encode(e.getValue(), "UTF-8"));
				}
			} catch (UnsupportedEncodingException e1) {
				// Falls back to appending the raw value unencoded if UTF-8 is unsupported.
				builder.append(e.getValue());
			}
			index++;
		}
		return requestUrl + builder.toString();
	}

	public static Map<String, String> getCommonMapParams() {
		Map<String, String> params = new HashMap<String, String>();

		// Session and user IDs are added only for a logged-in user; the m1 to m18 device and app
		// fields are added on every call.
		if (LoginUserInfo.isLogin()) {
			params.put("p1", LoginUserInfo.getSID());// 会话ID
			params.put("p2", LoginUserInfo.getUserId());// 用户ID
		}
		params.put("m1", PhoneUtils.getIMEI(ApplicationEx.appContext));// IMEI(MEID)码
		params.put("m2",PhoneUtils.getIMSI(ApplicationEx.appContext));// IMSI码
		params.put("m3",LoginUserInfo.getUUID());// UUID

		params.put("m4", PhoneUtils.getAppname());// 客户端名称
		params.put("m5", PhoneUtils.getAppVersionCode(ApplicationEx.appContext)+"");// 客户端版本值
		params.put("m6", PhoneUtils.getAppVersionName(ApplicationEx.appContext));// 客户端版本名称
		params.put("m7", "1");// 固定值1

		params.put("m8",PhoneUtils.getAndroidVersion());// 系统版本号
		params.put("m9",PhoneUtils.getCpuName());// 手机cpu信息
		params.put("m10",NetWorkUtils.getSIMType(ApplicationEx.appContext)+"");// 运营商
		params.put("m11",ChannelData.getAppChannelId(ApplicationEx.appContext));// 安卓渠道号
		params.put("m12",NetWorkUtils.getNetType(ApplicationEx.appContext)+"");// 网络类型
		params.put("m13",PhoneUtils.displayWidth(ApplicationEx.appContext)+"");// 屏幕宽度
		params.put("m14",PhoneUtils.displayHeight(ApplicationEx.appContext)+"");// 屏幕高度
		params.put("m15",PhoneUtils.getModelNumber());// 手机机型
		// A value of -1 here means the appi_id meta-data lookup threw.
		params.put("m16", PhoneUtils.getMetaDataInt(ApplicationEx.appContext, "appi_id")+"");//软件编号,取自meta-data
		params.put("m17", PhoneUtils.getPhoneFactory());//手机厂商
		params.put("m18", PhoneUtils.getPackageName(ApplicationEx.appContext));//应用包名

		return params;
	}
	
	
	/**
	 * Holds the wake lock currently keeping the screen on, or null; every keepScreenOn call reads
	 * and replaces it.
	 */
	private static PowerManager.WakeLock sScreenWakeLock;

	@SuppressLint("Wakelock")
	public  static void keepScreenOn(Context context,boolean on){
		if (on) {
			try {
				// 设置屏幕常亮
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				// The new lock is acquired before the old one is released, so the screen stays
				// held between the two. ON_AFTER_RELEASE keeps it lit briefly after a release.
				PowerManager.WakeLock m_wklck = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE,
						"==KeepScreenOn==");
				m_wklck.acquire();
				if (sScreenWakeLock != null && sScreenWakeLock.isHeld()) {
					sScreenWakeLock.release();
				}
				sScreenWakeLock = m_wklck;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (sScreenWakeLock != null) {
			if (sScreenWakeLock.isHeld()) {
				sScreenWakeLock.release();
			}
			sScreenWakeLock = null;
		}
	}

	// 获取uuid
	private static String getUUID() {
		String sUUID = "abcdefghijklmn";
		FileOutputStream fileOut = null;
		ObjectOutputStream objOut = null;
		try {
			UUIDEntity mIEntity = readUUIDFromSD();
			if (mIEntity != null) {
				sUUID = mIEntity.UUID;
			} else {
				String fileNameString = PATH.getSerialDataCDir()
						+ "/imei.data";
				File file = new File(fileNameString);
				UUIDEntity tIEntity = new UUIDEntity();
				tIEntity.UUID = MD5.getMD5(UUID.randomUUID().toString());

				fileOut = new FileOutputStream(file);
				objOut = new ObjectOutputStream(fileOut);
				objOut.writeObject(tIEntity);
				objOut.flush();
			}
		} catch (Exception e) {

		} finally {
			try {
				if (fileOut != null) {
					fileOut.close();
				}
				if (objOut != null) {
					objOut.close();
				}
			} catch (Exception e) {
			}
		}

		return sUUID;
	}

	// 从SD卡的app中获取uuid
	private static UUIDEntity readUUIDFromSD() {
		// Returns null when the file does not exist or deserialization fails, and otherwise the
		// stored UUIDEntity.
		UUIDEntity mIEntity = null;
		FileInputStream fIn = null;
		ObjectInputStream objIn = null;
		try {
			String fileNameString = PATH.getSerialDataCDir()
					+ "/user.data";
			File file = new File(fileNameString);
			if (!file.exists()) {
				return null;
			}
			fIn = new FileInputStream(file);
			objIn = new ObjectInputStream(fIn);
			mIEntity = (UUIDEntity) objIn.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fIn != null) {
					fIn.close();
				}
				if (objIn != null) {
					objIn.close();
				}
			} catch (Exception e) {

			}
		}
		return mIEntity;
	}

}
