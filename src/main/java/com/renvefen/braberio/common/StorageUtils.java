/*
 * Reports whether storage is available and how much space internal and external storage have, and
 * clears the image loader's memory cache. Space figures come from StatFs as block count times
 * block size, in bytes. External queries first check that the media is mounted and return 0
 * otherwise, which also makes hasFreeSpace false.
 */
package com.renvefen.braberio.common;

import android.os.Environment;
import android.os.StatFs;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
	 * 用来获取手机内/外存空间的使用情况的公用方法类
	 *
 */
	public class StorageUtils {

		public static final long BYTE = 1L;
		/**
		 * Each shift by 10 multiplies by 1024: KB is 1024 and MB is 1048576.
		 */
		public static final long KB = BYTE << 10;
		public static final long MB = KB << 10;
		/**
		 * 10 MB, which is 10485760 bytes; hasFreeSpace needs strictly more than this.
		 */
		public static final long CARD_MIN_CACHE_SIZE = MB * 10;

		/**
		 * 清理内存
		 */
		public static void cleanCache() {
		// Only the image loader's in-memory cache is cleared; its disk cache is left as is.
		ImageLoader.getInstance().clearMemoryCache();
		}

		/**
		 * 判断外部存储空间(sdcard)是否可用
		 *
		 * @return
		 */
		public static boolean externalMemoryAvailable() {
			// Only MEDIA_MOUNTED counts, so storage mounted read-only reports false.
			return android.os.Environment.MEDIA_MOUNTED.equals(
					android.os.Environment.getExternalStorageState());
		}

		/**
		 * 获取手机外部存储空间根目录路径，如果外部存在不可用则返回"/"
		 *
		 * @return
		 */
		public static String externalMemoryRootPath() {
			return externalMemoryAvailable() ? Environment
					.getExternalStorageDirectory().getPath() : "/";
		}

		/**
		 * 获取手机内部存储空间根目录路径
		 *
		 * @return
		 */
		public static String internalMemoryRootPath() {
			return Environment.getDataDirectory().getPath();
		}

		/**
		 * 获取手机process 内部存储的可用空间大小
		 *
		 * @return
		 */
		public static long getAvailableInternalMemorySize() {
			File path = Environment.getDataDirectory(); // /data
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// For example, 1000 available blocks of 4096 bytes gives 4096000 bytes; the product is
			// a long.
			return availableBlocks * blockSize; // 可用空间
		}

		/**
		 * 获取手机process 内部存储的总空间大小
		 *
		 * @return
		 */
		public static long getTotalInternalMemorySize() {
			File path = Environment.getDataDirectory(); // /data
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize; // 存储设备的总空间
		}

		/**
		 * 获取手机外部存储的可用空间大小
		 *
		 * @return
		 */
		public static long getAvailableExternalMemorySize() {
			if (externalMemoryAvailable()) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				return availableBlocks * blockSize; // 可用空间
			} else {
				// Unmounted storage reports 0 instead of querying StatFs.
				return 0;
			}
		}

		/**
		 * 获取手机外部存储的总空间大小
		 *
		 * @return
		 */
		public static long getTotalExternalMemorySize() {
			if (externalMemoryAvailable()) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long totalBlocks = stat.getBlockCount();
				return totalBlocks * blockSize; // 存储设备的总空间
			} else {
				return 0;
			}
		}

		/**
		 * 判断外部存储(sdcard)是否有可用空间
		 *
		 * @return
		 */
		public static boolean hasFreeSpace() {
			// With exactly 10485760 bytes free this returns false; one byte more returns true.
			return getAvailableExternalMemorySize()> CARD_MIN_CACHE_SIZE;
		}

	}
