/*
 * Lists the pay types as one-line rows and tracks one selected row view. setItems copies the list,
 * forgets the selection and redraws. The caller passes a tapped row to selectView and reads its
 * entity with getItem.
 */
package braberio.renvefen.com.mine.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.PayTypeEntity;

/**
 * The pay types of a diamond payment, one row each; selectView marks the row the user chose.
 */
public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PayTypeEntity> payTypes = new ArrayList<PayTypeEntity>();
    /**
     * Holds the chosen row's view, not its position. setItems clears it.
     */
    private View selectedView;

    public void setItems(List<PayTypeEntity> items) {
        payTypes.clear();
        payTypes.addAll(items);
        selectedView = null;
        notifyDataSetChanged();
    }

    public PayTypeEntity getItem(int position) {
        // There is no range check here, so a position outside the list throws.
        return payTypes.get(position);
    }

    /** The row's view shows as chosen, the one chosen before no more. */
    public void selectView(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
            // Color 0 is fully transparent, which removes the highlight from the previous row.
            selectedView.setBackgroundColor(0);
        }
        view.setSelected(true);
        // The same fixed tint is applied to every chosen row.
        view.setBackgroundColor(0x33E91E63);
        selectedView = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(payTypes.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }
}
