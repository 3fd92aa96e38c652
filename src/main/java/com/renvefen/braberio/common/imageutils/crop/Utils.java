/*
 * Static Android helpers for unit conversion, text checks, reading bundled text, bitmap masking,
 * keyboard and dialog handling, and saving or loading Java-serialized objects. getFromAssets and
 * getFromRaw read through the shared LoadInitApplication.mContext, and getProvCitys builds on
 * getFromAssets. isFastClick reads and updates the shared Constants.LASTCLICKTIME. saveSerialData
 * and getSerialData resolve the same relative name under PATH.getSerialDataCDir(), so an object
 * saved under a name is read back by passing that name. The remaining helpers work only on their
 * arguments or on system services taken from the given Context.
 */
package com.renvefen.braberio.common.imageutils.crop;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.logging.config.DebugLog;
import com.google.gson.reflect.TypeToken;
import com.renvefen.common.GsonHolder;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.entity.Province;
import com.renvefen.braberio.common.PATH;
import com.renvefen.braberio.constant.Constants;
import com.renvefen.braberio.greendao.db.ConfigItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers. Several read global state, namely LoadInitApplication.mContext and
 * Constants.LASTCLICKTIME, rather than only their arguments.
 */
public class Utils {
	//判断是否已安装某个应用
    public static boolean checkInstalledApp(Context context, String pkgName) {
        // packageInfo stays null when the lookup throws NameNotFoundException, so a package that
        // is not installed yields false rather than an exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 在字符串中截取中文个数
     */
    public static int getChineseNum(String value) {
        // Splitting on runs of non-CJK chars leaves only the CJK runs, plus a leading empty piece
        // when the text starts with other chars. For "ab中文c国" the pieces are "", "中文" and "国", so
        // the sum is 3, and an empty string gives 0.
        String[] regex = value.split("[^\u4E00-\u9FA5]+");
        int cNum = 0;
        for (int i = 0; i < regex.length; i++) {
            cNum += regex[i].length();
        }
        return cNum;
    }

    /**
     * 从Assets中读取文件
     */
    public static String getFromAssets(String fileName) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(LoadInitApplication.mContext.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // readLine strips line terminators, so a file holding "a\nb" comes back as "ab";
                // any exception, such as a missing asset, returns an empty string.
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;
    }

    /**
     * 从raw中读取文件
     */
    public static String getFromRaw(int resourceId) {
        String Result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(LoadInitApplication.mContext.getResources().openRawResource(resourceId));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // Lines are joined without line breaks, as in getFromAssets, and any read failure
                // returns an empty string.
                Result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Result = "";
        }
        return Result;
    }

    public static List<Province> getProvCitys() {
        List<Province> provCitys;
        try {
            provCitys = new ArrayList<>();
            String json = getFromAssets("province.json");
            Type contentsListType = new TypeToken<List<Province>>() {
            }.getType();
            // Parses the asset's JSON array into Province objects; any exception thrown while
            // reading or parsing falls back to an empty list.
            provCitys = GsonHolder.getGson().fromJson(json, contentsListType);
        } catch (Exception e) {
            provCitys = new ArrayList<>();
        }
        return provCitys;
    }

    /**  
     * 把图片变成圆角  
     * @param bitmap 需要修改的图片  
     * @return 圆角图片  
     */ 
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
         
        // The output has the same size as the input and an alpha channel, so the clipped corners
        // can stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap  
                .getHeight(), Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);  
  
        final int color = 0xff424242;  
        final Paint paint = new Paint();  
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
  
        final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap  
                .getHeight()));  
        paint.setAntiAlias(true);  
        canvas.drawARGB(0, 0, 0, 0);  
        paint.setColor(color);  
        // 圆角半径
        int roundPx = 24;  
        // The opaque rounded rectangle acts as the mask, with a fixed radius of 24 px whatever the
        // bitmap size; only its alpha matters, not the colour.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);  
  
        // SRC_IN keeps source pixels only where the mask already has alpha, so the input image is
        // drawn inside the rounded shape and the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
        canvas.drawBitmap(bitmap, rect, rect, paint);  
        return output;  
    }  
    
    /** 从文件中读取序列化的对象 */
    public static Object getSerialData(String filePath) {
        File file;
        FileInputStream fis;
        ObjectInputStream ois;
        String path;
        Object obj = null;
        try {
            // The name is resolved under the serial data directory. IO or class-loading errors are
            // printed and give null, which cannot be told apart from a stored null.
            path = PATH.getSerialDataCDir() + "/" + filePath;
            file = new File(path);
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            obj = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    /** 隐藏软键盘 */
    public static void hideKeyBoard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when no view has focus or the focused view has no window token, because
        // hiding needs that token.
        if (imm.isActive() && context.getCurrentFocus() != null) {
            if (context.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    //判断是否包含中文			
   public static boolean isContainChinese(String str) {  
	        boolean flag = false;  
	        // A char counts only when it lies in U+4E00..U+9FA5, the same range getChineseNum
	        // uses. The first such char returns true; an empty string gives false.
	        char[] bb = str.toCharArray();  
	        for (int i = 0; i < bb.length; i++) {  
	            if (bb[i] >= '\u4E00' && bb[i] <= '\u9FA5') {  
	                flag = true;  
	                return flag;  
	            }  
	        }  
	        return flag;  
	    } 
   
   /**
    * showConfirmDialog calls confirm() from its positive button; its negative button only cancels
    * the dialog and does not call cancel().
    */
   public static interface ConfirmDialogClickListener{
	   public void cancel();
	   public void confirm();
   }
   
   public static void unKeyBoard(Context context){
   	InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
   	if (imm.isActive() ) {
             // toggleSoftInput flips the current keyboard state, so this shows the keyboard if it
             // is hidden as well as hiding it if it is shown.
             imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);

          }
   }
   
   /**
	 * 是否快速点击
	 */
	public synchronized static boolean isFastClick() {
		boolean flag = true;
		long currentClickTime = System.currentTimeMillis();
		// A click counts only if at least 5000 ms have passed since the last counted click, and
		// only such a click moves the stored time. With a counted click at t=0, a click at 3000
		// returns true and leaves the base at 0, while one at 5000 returns false and sets the base
		// to 5000.
		if ((currentClickTime - Constants.LASTCLICKTIME) >= 5000L) {
			flag = false;
			Constants.LASTCLICKTIME = currentClickTime;
		}
		return flag;
	}
   
   public static boolean isScreenOn(Context context) {
       boolean screenOn = false;
       PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
       screenOn = powerManager.isScreenOn();
       return screenOn;
   }
   
   /**
	 * 是否位于顶层
	 */
	public static boolean isTopActivity(Context context, String packageName) {
		ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
		if (appProcesses.size() == 0) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			DebugLog.debug("Activity Is Top", Integer.toString(appProcess.importance));
			DebugLog.debug("Activity Is Top", appProcess.processName);
			// 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. The process name must equal
			// packageName exactly, so processes whose names add a suffix to the package name never
			// match.
			if (appProcess.importance == 100 && appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same half-up rounding as dip2px: 28 px at density 2.75 gives 10.18 + 0.5, which becomes
		// 10.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 去除列表中指定的值
	 */
	public static void removeConstDataList(List<ConfigItem> dataList, String enumValue) {
        // A null or empty list is left alone. Otherwise enumValue is the receiver of equals, so it
        // must not be null, and removal goes through the iterator so the loop can delete while it
        // walks.
        if (dataList != null && dataList.size() > 0){
            Iterator<ConfigItem> it = dataList.iterator();
            while (it.hasNext()) {
                ConfigItem item = it.next();
                if (enumValue.equals(item.getEnumValue())) {
                    it.remove();
                }
            }
        }

	}

	public static void removeElement(Map<String, String> map, String value) {
		Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, String> entry = entries.next();
			String mapValue = entry.getValue();
			// Every entry whose value equals value is removed; entries with a null value are
			// always kept, even when value is null.
			if (mapValue != null && mapValue.equals(value)) {
				entries.remove();
			}
		}
	}

	public static boolean validText(TextView textView, int resourceId){
		// Text made only of whitespace counts as empty, so the field shows the error string from
		// resourceId and false is returned.
		if (TextUtils.isEmpty(textView.getText().toString().trim())){
			textView.setError(textView.getContext().getString(resourceId));
			return false;
		}
		return true;
	}

	public static void saveSerialData(String filePath,
			Serializable serData)   {
		String path;
		File file;
		FileOutputStream fos;
		ObjectOutputStream oos;
		try {
			// Writes to the same relative path that getSerialData reads, replacing any existing
			// file; IO errors are only printed.
			path = PATH.getSerialDataCDir() + "/" + filePath;
			file = new File(path);
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(serData);
			oos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
		/**
		 * 确认对话框
		 */
		public static void showConfirmDialog(String message,
				Context context,final ConfirmDialogClickListener listener) {
			// The positive button forwards to listener.confirm(), and the negative button just
			// cancels the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message);
			builder.setTitle("提示");
			builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.confirm();				
				}
			});
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
}
