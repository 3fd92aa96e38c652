/*
 * Shows the diamond packs on sale as two-line rows, the name above a ¥ price, and reports taps to
 * the OnDiamondPackClickListener given at construction. setData copies the given list into the
 * adapter's own list and redraws. The listener gets the tapped view and its current adapter
 * position, which getItem turns back into a pack.
 */
package braberio.renvefen.com.mine.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.DiamondPack;

/**
 * The diamond packs on sale, one row each (what the pack gives, its price); a tapped row goes to
 * the listener.
 */
public class DiamondPackAdapter extends RecyclerView.Adapter<DiamondPackAdapter.PackHolder> {

    public interface OnDiamondPackClickListener {
        void onItemClick(View view, int position);
    }

    private final OnDiamondPackClickListener listener;
    private final List<DiamondPack> packs = new ArrayList<DiamondPack>();

    public DiamondPackAdapter(OnDiamondPackClickListener listener) {
        this.listener = listener;
    }

    /**
     * The items are copied in, so later changes to the caller's list do not show until setData is
     * called again.
     */
    public void setData(List<DiamondPack> list) {
        packs.clear();
        packs.addAll(list);
        notifyDataSetChanged();
    }

    /** The pack at position, or null when there is none. */
    public DiamondPack getItem(int position) {
        // For example, with 3 packs, positions 0 to 2 give a pack, while -1
        // (RecyclerView.NO_POSITION) or 3 gives null.
        return position >= 0 && position < packs.size() ? packs.get(position) : null;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PackHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final PackHolder holder, int position) {
        DiamondPack pack = packs.get(position);
        holder.name.setText(pack.getName());
        holder.price.setText("¥" + pack.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays right after items move. It can be
                // NO_POSITION, which getItem maps to null.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return packs.size();
    }

    static class PackHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        PackHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
            price = (TextView) itemView.findViewById(android.R.id.text2);
        }
    }
}
