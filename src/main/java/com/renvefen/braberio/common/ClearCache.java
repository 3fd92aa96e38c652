/*
 * Clears cached data: clearAll empties the server-response cache table and then the image loader's
 * cache, and each of the two can also be cleared on its own.
 */
package com.renvefen.braberio.common;

import com.renvefen.braberio.db.TableCacheData;
import com.renvefen.braberio.imageutils.ImageLoader;

public class ClearCache {

    public static void clearAll(){
        //清除服务器接口数据缓存
        clearServerData();
        clearImage();
    }

    public static void clearServerData(){
        TableCacheData.clearTable();
    }

    public static void clearImage(){
        ImageLoader.getInstance().clearCache();
    }
}
