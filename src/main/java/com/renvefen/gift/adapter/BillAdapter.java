/*
 * Binds each position to its sum through getBillId and shows it with the gift_bill_amount string.
 * It keeps at most one selected cell: setSelectedView clears the old cell before marking the new
 * one. The item count and the ids come from the same array, so positions and ids stay in step.
 */
package com.renvefen.gift.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvefen.gift.R;
import com.renvefen.gift.presenter.ExchangeConstants;

/**
 * The phone credit sums on offer (ExchangeConstants.billAmounts), one cell each; the chosen cell
 * shows as selected.
 */
public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The cell now marked selected; null when nothing is chosen.
     */
    private View selectedView;

    /** The id of the sum at position: the sum itself. */
    public String getBillId(int position) {
        // The ids are the sums themselves, so position 2 gives "30".
        return ExchangeConstants.billAmounts[position];
    }

    public void setSelectedView(View view) {
        clearSelection();
        view.setSelected(true);
        selectedView = view;
    }

    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's one-line list item, centred and given the gift background that shows the
        // selected state.
        TextView cell = (TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.gift_item_bg);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.gift_bill_amount, getBillId(position)));
    }

    @Override
    public int getItemCount() {
        return ExchangeConstants.billAmounts.length;
    }
}
