/*
 * Resolves the app's channel identifier in a fixed order. A non-null channelId wins. Otherwise the
 * first line is read from the first APK entry whose name starts with "META-INF/sychannel". If that
 * yields nothing usable, the manifest meta-data "CHANNEL_ID" is tried, then the CHA_DEF default.
 * After one call appChannelId is non-null, so the archive is read only once unless that public
 * field is cleared.
 */
package com.renvefen.braberio.common.channel;

import android.content.Context;

import com.renvefen.braberio.common.PhoneUtils;
import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.common.string.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道数据
 */
public class ChannelData {
	public static String channelId;//app当前渠道
	public static String appChannelId;//app渠道
	public final static String CHA_DEF = "show_01_channel_01_100000";
	public final static String CHA_PRO_CLE = "tecool_clean_";
	public final static String CHA_PRO_COM= "tecool_common_";
	public final static String CHA_PRO_CLEAN_TAG= "tecool_cle";
	public final static String CHA_PRO_COM_TAG= "tecool_com";
	
	public static String getAppChannelId(Context context) {
		// channelId, when some other code sets it, overrides every lookup and is not copied into
		// appChannelId.
		if(channelId != null) {
			return channelId;
		}
		if(appChannelId == null) {
			appChannelId =  readZipFile(context,"sychannel");
		}
		
		// An empty string and the literal "null" or "NULL" are treated as missing. The meta-data
		// lookup uses the application context, not the context passed in.
		if(appChannelId==null || "".equals(appChannelId) || "null".equals(appChannelId) ||"NULL".equals(appChannelId)){
			String channel = PhoneUtils.getMetaData(LoadInitApplication.mContext, "CHANNEL_ID");
			if(!StringUtils.isBlank(channel)){
				appChannelId = channel;
			}else{
				appChannelId = CHA_DEF;
			}
		}
		return appChannelId;
	}
	
	/**
	 * 读取指定的pattern的文件数据
	 * @param context
	 * @param pattern
	 * @return 文件数据
	 */
	public static String readZipFile(Context context, String pattern) {
		// sourceDir is the installed APK path, which is opened as a zip archive.
		String appDir = context.getApplicationInfo().sourceDir;
		pattern = "META-INF/" + pattern;

		String result = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(appDir);
			Enumeration<?> entries = zipFile.entries();

			ZipEntry entry;
			while (entries.hasMoreElements()) {
				entry = (ZipEntry) entries.nextElement();
				// This is a prefix match, so names such as "META-INF/sychannel_x" match too, and
				// the first one in archive order is taken.
				if (entry.getName().startsWith(pattern)) {
					BufferedReader br = new BufferedReader(new InputStreamReader(zipFile.getInputStream(entry)));
					result = br.readLine();
					if (result != null) {
						return result;
					}
					br.close();
					// 只读取第一个匹配的条目
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Null here means that no entry matched, the matching entry was empty, or an IOException
		// occurred.
		return result;
	}
}
