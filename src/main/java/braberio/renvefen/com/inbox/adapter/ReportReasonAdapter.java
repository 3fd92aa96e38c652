/*
 * Lists the report reasons, read once in the constructor from the local config table. Each
 * ConfigItem's name, code and value are copied into a SystemParamsEnumEntity, and each row shows
 * only the name. A tap passes the row's position to the listener. selectView and getItem let the
 * host mark that row and read its reason.
 */
package braberio.renvefen.com.inbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvefen.braberio.app.LoadInitApplication;
import com.renvefen.braberio.greendao.db.ConfigItem;
import com.renvefen.braberio.greendao.db.DBManage;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.httpclient.entity.SystemParamsEnumEntity;
import braberio.renvefen.com.inbox.R;

/**
 * The reasons a member can be reported for: the server's settings list "report_reason", as the
 * start keeps it in the config table. The tapped row is marked as chosen.
 */
public class ReportReasonAdapter extends RecyclerView.Adapter<ReportReasonAdapter.ReasonHolder> {

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * Filled only in the constructor, so reasons added to the table later appear only in a new
     * adapter.
     */
    private final List<SystemParamsEnumEntity> reasons = new ArrayList<SystemParamsEnumEntity>();
    private OnItemClickListener listener;
    /**
     * The single row marked as selected; null until the first selectView call.
     */
    private View selectedView;

    public ReportReasonAdapter() {
        List<ConfigItem> items = DBManage.getInstance(LoadInitApplication.getmApplication()).getmConfigItenDB().getValueParent("report_reason");
        for (ConfigItem item : items) {
            SystemParamsEnumEntity reason = new SystemParamsEnumEntity();
            reason.enumName = item.getEnumName();
            reason.enumCode = item.getEnumCode();
            reason.enumValue = item.getEnumValue();
            reasons.add(reason);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SystemParamsEnumEntity getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
        return reasons.get(position);
    }

    /** Marks the row as the chosen reason; the row chosen before is unmarked. */
    public void selectView(View v) {
        // Clearing the old row first keeps at most one row marked.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        v.setSelected(true);
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(final ReasonHolder holder, int position) {
        holder.nameView.setText(reasons.get(position).enumName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read with getAdapterPosition when the tap happens, so it
                    // stays correct after the list moves. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ReasonHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.report_reason_tv);
        }
    }
}
