/*
 * Fills the personal album grid, where each cell shows a photo and position 0 can be an add-photo
 * cell. When the album belongs to the logged-in user, cells also show an audit-state badge. The
 * activity's presenter supplies the viewed user id that decides ownership. Each cell's tap is
 * handed to PersonAlbumItemClickListener, which reads the same list and canAddPhoto flag.
 */
package com.renvefen.braberio.ui.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvefen.braberio.R;
import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.ui.activity.PersonAlbumActivity;

import java.util.List;

public class PersonAlbumAdapter extends BaseAdapter {
    PersonAlbumActivity activity;
    //个人相册数据集合
    List<AlbumInfo> albums = null;
    //是否可以添加照片
    boolean canAddPhoto = true;

    public PersonAlbumAdapter(PersonAlbumActivity activity, List<AlbumInfo> albums, boolean canAddPhoto) {

        this.activity = activity;
        this.albums = albums;
        this.canAddPhoto = canAddPhoto;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of failing.
        return null == this.albums ? 0 : this.albums.size();

    }

    @Override
    public Object getItem(int position) {
        return null == this.albums ? null : this.albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonAlbumViewHolder holder;
        if (null == convertView) {
            holder = new PersonAlbumViewHolder(this);

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.person_gridview_items, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.gridview_items);
            holder.lineView = convertView.findViewById(R.id.items_line);
            holder.stateLayout = (RelativeLayout) convertView.findViewById(R.id.state_rl);
            holder.stateText = (TextView) convertView.findViewById(R.id.state_tv);
            holder.position = position;
            convertView.setTag(holder);
        } else {
            holder = (PersonAlbumViewHolder) convertView.getTag();
        }
        // Recycled cells keep the previous badge and image, so both are reset to hidden and to the
        // app_bg_color placeholder before this position's state is applied.
        holder.stateLayout.setVisibility(View.GONE);
        holder.imageView.setImageResource(R.color.app_bg_color);
        //如果该位置为第一个并且可以添加照片,则显示添加照片的状态
        if (position == 0 && this.canAddPhoto) {
            // Position 0 with canAddPhoto is the add-photo cell: its line view is shown and no
            // image is loaded, so the list's first entry is never drawn as a photo.
            holder.lineView.setEnabled(true);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setEnabled(false);
            holder.lineView.setVisibility(View.GONE);
            // Badges appear only when the presenter's uId is set and matches the logged-in user
            // id, so visitors never see audit state.
            if (null != activity.presenter.uId && LoginUserInfo.getUserId().equals(activity.presenter.uId.toString())) {
                // Status 2 shows audit_txt on reg_vcode_color, status 3 shows no_audit_txt on
                // app_red_text_color, and any other status hides the badge.
                if (this.albums.get(position).status == 2) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(activity
                            .getString(R.string.audit_txt));
                    holder.stateText.setBackgroundColor(activity
                            .getResources()
                            .getColor(R.color.reg_vcode_color));
                } else if (this.albums.get(position).status == 3) {
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setText(activity
                            .getString(R.string.no_audit_txt));
                    holder.stateLayout.setVisibility(View.VISIBLE);
                    holder.stateText.setBackgroundColor(activity
                            .getResources().getColor(
                                    R.color.app_red_text_color));
                } else {
                    holder.stateLayout.setVisibility(View.GONE);
                }
            }
            //添加加载图片
            if (!TextUtils.isEmpty(this.albums.get(position).photoUrlBig)) {
                ImageLoader.getInstance().displayImage(this.albums.get(position).photoUrlBig, holder.imageView);
            }
        }

        // A new listener is attached on every bind, so it carries this cell's current position
        // rather than the one the recycled view was first made for.
        holder.imageView.setOnClickListener(new PersonAlbumItemClickListener(this, position));
        return convertView;
    }


}
