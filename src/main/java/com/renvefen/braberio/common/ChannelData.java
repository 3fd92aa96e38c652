/*
 * Resolves the channel id. A non-null static channelId is returned as it is. Otherwise the first
 * line of a META-INF/sychannel entry inside the installed package is used, then the CHANNEL_ID
 * manifest meta-data, then CHA_DEF. The result is stored in appChannelId rather than channelId, so
 * later calls read the package again.
 */
package com.renvefen.braberio.common;

import android.content.Context;

import com.renvefen.braberio.app.ApplicationEx;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;


public class ChannelData {
	
	public static String channelId = null;
	public static final String CHA_PRO_COM = "tecool_common_";//普通渠道
	public static final String CHA_PRO_COM_TAG = "tecool_com";//普通渠道（tag）
	public static final String CHA_PRO_CLE = "tecool_clean_";//干净渠道
	public static final String CHA_PRO_CLEAN_TAG = "tecool_cle";//干净渠道（tag）
	public static final String CHA_DEF = "show_01_channel_01_100000";//默认（自然量）
	
	/**获取渠道号的值
	 * */
	public static String appChannelId = null;
	public static String getAppChannelId(Context context) {
		if (channelId != null){
			return channelId;
		}
		appChannelId = readZipFile(context, "sychannel");
		// Null, empty, "null" and "NULL" all count as no value. The meta-data lookup uses
		// ApplicationEx.appContext, not the context passed in.
		if (appChannelId == null || appChannelId.equals("") || appChannelId.equals("null") || appChannelId.equals("NULL")) {
			String value = PhoneUtils.getMetaData(ApplicationEx.appContext, "CHANNEL_ID");
            if (value != null) {
            	appChannelId = value;
            } else {
            	appChannelId = CHA_DEF;
            }
		}
		return appChannelId;
	}
	
	
	/**
	 * 读取安装包中第一个以 META-INF/splitStr 开头的条目的首行
	 */
	public static String readZipFile(Context context,String splitStr) {
	    ZipFile zf = null;
	    String channelId = null; 
	    // sourceDir is the path of the installed package file, which is opened here as a zip
	    // archive.
	    String apkFilePath = context.getApplicationInfo().sourceDir;
	    String splitTag = "META-INF/"+splitStr;
	    try {
	        zf = new ZipFile(apkFilePath);
	        Enumeration<?> entries = zf.entries();
	        while (entries.hasMoreElements()) {
	        	ZipEntry ze = (ZipEntry) entries.nextElement();
	      
	        	String name = ze.getName();
	          // Matching is by prefix, in entry order, so META-INF/sychannel_x also matches, and
	          // only the first match is read.
	          if(name.startsWith(splitTag)) {
	        	  BufferedReader bufreader=new BufferedReader(new InputStreamReader(zf.getInputStream(ze))); 
	        	  channelId = bufreader.readLine(); 
	        	
	        	  if(channelId==null){
	        		  bufreader.close();
	        	  }
	        	  break;
	          }
	        }
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	            if(zf != null) {
	                zf.close();
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    // Returns null when no entry matches, when the entry is empty, or when an IOException
	    // occurred.
	    return channelId;
	}

}
