/*
 * Builds the app's working directory paths under a fixed folder on external storage and creates
 * them at startup. Each getter joins StorageUtils.externalMemoryRootPath(), a slash, the folder
 * name and a subfolder, ending with a slash so callers can append file names. Paths are worked out
 * on every call, so they follow the current mount state. When external storage is not mounted the
 * root is "/", giving for example "//cmofile/tmp/".
 */
package com.renvefen.braberio.common;

public class PATH {

    /**
     * Top-level folder shared by every path below; changing it moves all of them.
     */
    private static final String SDROOTDIR = "cmofile";

    /** 获取存放缓存的目录 **/
    public static String getCacheDir() {
        // With a root of "/storage/emulated/0" this yields "/storage/emulated/0/cmofile/tmp/".
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/tmp/";
    }

    /** 获取崩溃日志 **/
    public static String getCrashLog() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/crashlog/";
    }

    /** 数据库备份目录 **/
    public static String getDBBackUpDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/backup/";
    }

    /** 下载apk的目录 **/
    public static String getDownApkDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/downapk/";
    }

    /** 获取存放图片的目录 **/
    public static String getImageDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/images/";
    }

    /** 获取插件的目录 **/
    public static String getPluginDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/plugin/";
    }

    /**  序列化数据  **/
    public static String getSerialDataCDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/serialdata/";
    }

    /** 获取开机图的目录 **/
    public static String getSplashImageDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/splash/";
    }

    /** 解压缩文件的目录 **/
    public static String getUnzipDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/unziptmp/";
    }

    /** 升级包apk目录 **/
    public static String getUpdateDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/updateapk/";
    }

    /** 软件的总目录 **/
    public static String getWorkDir() {
        return StorageUtils.externalMemoryRootPath() + "/" + SDROOTDIR+"/";
    }

    /** 初始化软件的一些目录，主要用于将目录都生成在SD卡上，避免生成错误 **/
    public static void init() {
        // The work directory is created first, ahead of its subfolders, each made through
        // FILE.createDir.
        FILE.createDir(PATH.getWorkDir());
        FILE.createDir(PATH.getCacheDir());
        FILE.createDir(PATH.getDBBackUpDir());
        FILE.createDir(PATH.getUnzipDir());
        FILE.createDir(PATH.getImageDir());
        FILE.createDir(PATH.getSplashImageDir());
        FILE.createDir(PATH.getDownApkDir());
        FILE.createDir(PATH.getPluginDir());
        FILE.createDir(PATH.getUpdateDir());
        FILE.createDir(PATH.getSerialDataCDir());
        FILE.createDir(PATH.getCrashLog());
    }
}
