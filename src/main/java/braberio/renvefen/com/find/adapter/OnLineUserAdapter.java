/*
 * Lists online members by reusing SearchResultAdapter's row: create builds the holder and bind
 * fills it and sets the tap, so both lists look and react alike.
 */
package braberio.renvefen.com.find.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import braberio.renvefen.com.daobase.db.UserInfo;

/**
 * The members who are online, shown as the search results show members.
 */
public class OnLineUserAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    private final List<UserInfo> members;

    public OnLineUserAdapter(List<UserInfo> members) {
        this.members = members;
    }

    @Override
    public SearchResultAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SearchResultAdapter.create(parent);
    }

    @Override
    public void onBindViewHolder(SearchResultAdapter.Holder holder, int position) {
        UserInfo member = members.get(position);
        // Height arrives boxed; null is passed on as null so bind leaves the height out, and any
        // other value is turned into an int by intValue().
        SearchResultAdapter.bind(holder, member.getUserId(), member.getNickName(), member.getPhotoUrl(),
                member.getAge(), member.getHeight() == null ? null : member.getHeight().intValue());
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
