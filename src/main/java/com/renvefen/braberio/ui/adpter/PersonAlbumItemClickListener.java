/*
 * Handles a tap on an album cell. The add-photo cell opens the activity's popup. Any other cell
 * opens ImagePagerActivity with the photos as JSON, a start index and the viewed person's info and
 * id.
 */
package com.renvefen.braberio.ui.adpter;

import android.content.Intent;
import android.view.View;

import com.renvefen.common.GsonHolder;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.photoalbum.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

class PersonAlbumItemClickListener
    implements
      android.view.View.OnClickListener
{

  PersonAlbumItemClickListener( PersonAlbumAdapter adapterx, int position1)
  {
    adapter = adapterx;
    position = position1;
  }

  public void onClick( View v)
  {
    if(position == 0 && adapter.canAddPhoto)
    {
      adapter.activity.showPop(v);
      return;
    }
    Intent intent = new Intent(adapter.activity, ImagePagerActivity.class);
    intent.putExtra("EXTRA_IMAGE_URLS", GsonHolder.getGson().toJson(adapter.albums));
    intent.putExtra("EXTRA_IMAGE_PERSON_INFO", adapter.activity.presenter.mPersonInfo);
    // When canAddPhoto is set, entry 0 is the add-photo cell, so it is dropped and the index
    // shifted down. For example, tapping position 3 opens image_index 2 in the list built from
    // entries 1 onward.
    if(adapter.canAddPhoto)
    {
      List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
      int size = adapter.albums.size();
      for(int i = 1; i < size; i++)
        albums.add(adapter.albums.get(i));

      int p;
      if(position == 0)
        p = 0;
      else
        p = position - 1;
      intent.putExtra("image_index", p);
      // This replaces the full-list EXTRA_IMAGE_URLS put earlier, because putting the same key
      // again overwrites the extra.
      intent.putExtra("EXTRA_IMAGE_URLS", GsonHolder.getGson().toJson(albums));
    } else
    {
      intent.putExtra("EXTRA_IMAGE_URLS", GsonHolder.getGson().toJson(adapter.albums));
      intent.putExtra("image_index", position);
    }
    intent.putExtra("EXTRA_SHOW", adapter.canAddPhoto);
    // EXTRA_NO_TITLE is 1 for an album that allows adding photos and -1 otherwise.
    if(adapter.canAddPhoto)
      intent.putExtra("EXTRA_NO_TITLE", 1);
    else
      intent.putExtra("EXTRA_NO_TITLE", -1);
    intent.putExtra("PERSON_ID", adapter.activity.presenter.uId);
    adapter.activity.startActivity(intent);
  }

  final PersonAlbumAdapter adapter;
  final int position;
}
