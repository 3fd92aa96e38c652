/*
 * Shows members as rows of photo, nickname and an age-and-height line, and opens the member's page
 * through UriRouter on a tap. The static create and bind hold all the row logic, so
 * OnLineUserAdapter can use the same holder for a different entity type. This adapter's own
 * onCreateViewHolder and onBindViewHolder only delegate to them.
 */
package braberio.renvefen.com.find.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braberio.renvefen.com.find.R;
import braberio.renvefen.com.framework.uriprotocol.UIInterpreterParam;
import braberio.renvefen.com.framework.uriprotocol.UriRouter;
import braberio.renvefen.com.httpclient.entity.YueGlobalEntity;
import braberio.renvefen.com.imageloader.image.ImageLoader;

/**
 * The members of a search or a recommendation: photo, nickname, age and height; a tap opens the
 * member's page (the USER_PAGER address).
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    private final List<YueGlobalEntity> members;

    public SearchResultAdapter(List<YueGlobalEntity> members) {
        this.members = members;
    }

    /**
     * Public with package-visible create and bind: the one row type shared by both member
     * adapters.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView info;

        Holder(View item) {
            super(item);
            photo = (ImageView) item.findViewById(R.id.member_photo_iv);
            name = (TextView) item.findViewById(R.id.member_name_tv);
            info = (TextView) item.findViewById(R.id.member_info_tv);
        }
    }

    static Holder create(ViewGroup parent) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_member, parent, false));
    }

    /** Shows one member; age and height are left out when the member gives none. */
    static void bind(Holder holder, final long userId, String nickName, final String photoUrl, int age, Object height) {
        ImageLoader.getInstance().displayImage(holder.photo, photoUrl);
        holder.name.setText(nickName);
        Context context = holder.itemView.getContext();
        // With age 25 the line starts as the formatted age string plus two spaces; with an age of
        // 0 or below it starts empty, so an unknown age shows nothing.
        String info = age > 0 ? context.getString(R.string.introduce_myself_age, age) + "  " : "";
        if (height != null) {
            // height is an Object, so callers may pass an Integer or null; the format string
            // receives it unchanged.
            info += context.getString(R.string.introduce_myself_height, height);
        }
        // trim drops the two trailing spaces when only an age is known, and leaves an empty line
        // when neither is.
        holder.info.setText(info.trim());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member page is opened by a URI built from USER_PAGER and a JSON object of
                // the id and avatar address; userId and photoUrl are final so this listener can
                // capture them.
                Map<String, String> params = new HashMap<String, String>();
                params.put("userPagerId", userId + "");
                params.put("userPagerAvatarUrl", photoUrl);
                UriRouter.getInstance().open(v.getContext(),
                        UIInterpreterParam.buildUri(UIInterpreterParam.UIPath.USER_PAGER, new JSONObject(params)));
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return create(parent);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        YueGlobalEntity member = members.get(position);
        // getHeight is passed as it is, so a null height hides that part of the line.
        bind(holder, member.getUserId(), member.getNickName(), member.getPhotoUrl(), member.getAge(), member.getHeight());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
