/*
 * Lists log entries loaded by LogManager, lets the user mark exactly one of them, and uploads the
 * marked entry when the title bar's right button is pressed. The activity passes itself to
 * LogManager and implements its LogCallback, receiving the entries through onLogsLoaded, which
 * appends them to the adapter. A row tap both moves the check mark in the adapter and reports the
 * chosen entry to LogManager through selectLog, so uploadSelectedLog works on the last tapped row.
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.util.ArrayList;
import java.util.List;

import braberio.renvefen.com.framework.recyclerview.RecyclerItemClickListener;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.zhiyue.presenter.LogManager;

public class LogUpActivity extends RenveFenActivity implements LogManager.LogCallback
{
    private RecyclerView logList;
    private LogManager logManager;
    private LogAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_up);

        titleBar.setTitle("日志上传");
        titleBar.setRightTextRes(R.string.suggest_comit);
        titleBar.setRightClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the logManager field at click time, so assigning it after this listener is
                // registered still works.
                logManager.uploadSelectedLog(LogUpActivity.this);
            }
        });

        logManager = new LogManager(this);

        logList = (RecyclerView) findViewById(R.id.recycler_logs);
        logList.setLayoutManager(new LinearLayoutManager(this));
        logList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        logList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                adapter.selectLogItem(v);
                logManager.selectLog(adapter.getLog(position));
            }
        }));

        // The adapter is created before loadLogs runs, so it already exists even if onLogsLoaded
        // is delivered during that call.
        adapter = new LogAdapter();
        logList.setAdapter(adapter);
        logManager.loadLogs();
    }

    @Override
    public void onLogsLoaded(List<LogManager.LogEntry> logs)
    {
        adapter.addLogs(logs);
    }

    private class LogAdapter extends RecyclerView.Adapter
    {
        /**
         * Keeps a reference to the one visible checked box so it can be cleared directly.
         * selectedPosition is what decides the check state when rows are rebound.
         */
        private CheckBox selectedCheckBox;
        private int selectedPosition = RecyclerView.NO_POSITION;
        private List<LogManager.LogEntry> logs = new ArrayList<>();

        public LogAdapter()
        {

        }

        /**
         * Appends rather than replaces, so loading twice lists every entry twice; a null list is
         * ignored.
         */
        public void addLogs(List<LogManager.LogEntry> logs)
        {
            if (logs != null)
            {
                this.logs.addAll(logs);
                notifyDataSetChanged();
            }
        }

        public LogManager.LogEntry getLog(int position)
        {
            return logs.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return inflateViewHolder(parent, viewType);
        }

        public LogViewHolder inflateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log, parent, false);
            LogViewHolder viewHolder = new LogViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            bindLogItem((LogViewHolder) holder, position);
        }

        public void bindLogItem(LogViewHolder holder, int position)
        {
            LogManager.LogEntry log = logs.get(position);
            holder.nameView.setText(log.getName());
            // Row views are recycled, so the check state is set from selectedPosition on every
            // bind. If this holder's box was the tracked one but now shows another row, the
            // reference is dropped so a later tap cannot uncheck an unrelated row.
            boolean checked = position == selectedPosition;
            holder.checkBox.setChecked(checked);
            if (checked)
            {
                selectedCheckBox = holder.checkBox;
            }
            else if (selectedCheckBox == holder.checkBox)
            {
                selectedCheckBox = null;
            }
        }

        @Override
        public int getItemCount()
        {
            return logs.size();
        }

        public class LogViewHolder extends RecyclerView.ViewHolder
        {
            private CheckBox checkBox;
            private TextView nameView;
            private TextView timeView;

            public LogViewHolder(View itemView)
            {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_log);
                nameView = (TextView) itemView.findViewById(R.id.log_name_tv);
                timeView = (TextView) itemView.findViewById(R.id.log_time_tv);
            }
        }

        /**
         * Example: with row 2 checked, tapping row 5 checks row 5's box, unchecks row 2's, and
         * sets selectedPosition to 5. Tapping row 5 again just keeps it checked.
         */
        public void selectLogItem(View view)
        {
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_log);
            checkBox.setChecked(true);

            if (selectedCheckBox != checkBox && selectedCheckBox != null)
            {
                selectedCheckBox.setChecked(false);
            }
            selectedCheckBox = checkBox;
            selectedPosition = logList.getChildAdapterPosition(view);
        }
    }
}
