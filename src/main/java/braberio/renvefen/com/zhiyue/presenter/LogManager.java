/*
 * Lists the files in the crash log directory in reverse order of their path names, hands them to
 * the callback as entries, and uploads the one the screen selected. selectLog keeps the chosen
 * entry in a field. uploadSelectedLog reports by toast: a prompt when nothing is selected,
 * otherwise done or failed from the upload's callback.
 */
package braberio.renvefen.com.zhiyue.presenter;

import android.app.Activity;

import com.renvefen.braberio.R;
import com.renvefen.braberio.common.PATH;
import com.renvefen.braberio.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import braberio.renvefen.com.framework.upload.UploadManager;
import braberio.renvefen.com.httpclient.callback.UploadCallback;

/**
 * The app's logs for the log upload screen: the crash logs that the program's CrashHandler writes
 * (PATH.getCrashLog()), newest first; the one selected is uploaded to the server's upload service.
 */
public class LogManager {

    public interface LogCallback {
        void onLogsLoaded(List<LogEntry> logs);
    }

    public static class LogEntry {
        private final File file;

        LogEntry(File file) {
            this.file = file;
        }

        public String getName() {
            return file.getName();
        }
    }

    private final LogCallback callback;
    private LogEntry selected;

    public LogManager(LogCallback callback) {
        this.callback = callback;
    }

    public void loadLogs() {
        // listFiles returns null when the path is not a readable directory; that null becomes an
        // empty list below, so the callback still runs, with no entries.
        File[] files = new File(PATH.getCrashLog()).listFiles();
        List<File> sorted = new ArrayList<File>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        // File compares by path name, so the reverse order is descending by name: a.log, c.log and
        // b.log become c.log, b.log and a.log.
        Collections.sort(sorted, Collections.reverseOrder());
        List<LogEntry> logs = new ArrayList<LogEntry>();
        for (File file : sorted) {
            logs.add(new LogEntry(file));
        }
        // The callback runs synchronously on the calling thread, which also did the directory
        // listing.
        callback.onLogsLoaded(logs);
    }

    public void selectLog(LogEntry log) {
        selected = log;
    }

    /** Uploads the selected log as a file (type 2 of UploadManager: not a picture). */
    public void uploadSelectedLog(final Activity activity) {
        if (selected == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.log_upload_choose));
            return;
        }
        // The selected entry is read at call time, so choosing another log afterwards does not
        // change an upload that has already started.
        UploadManager.getInstance().upload(selected.getName(), selected.file.getPath(), 2, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                ToastUtils.showToast(activity, activity.getString(R.string.log_upload_done));
            }

            @Override
            public void onFailure(String url) {
                ToastUtils.showToast(activity, activity.getString(R.string.log_upload_failed));
            }
        });
    }
}
