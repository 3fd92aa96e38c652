/*
 * Captures the generic type List<AlbumInfo> so Gson can decode the album JSON that
 * ImagePagerActivity receives into a typed list.
 */
package com.renvefen.braberio.photoalbum.activity;

import com.google.gson.reflect.TypeToken;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;

import java.util.List;

class AlbumListTypeToken extends TypeToken<List<AlbumInfo>>  {
    final ImagePagerActivity activity;

    AlbumListTypeToken(ImagePagerActivity imagepageractivity)
    {
        this.activity = imagepageractivity;
    }
}
