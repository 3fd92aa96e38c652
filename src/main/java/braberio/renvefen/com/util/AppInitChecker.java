package braberio.renvefen.com.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Whether the app's start steps run in this process: only in the app's own (main) process, not in
 * the processes of its services.
 */
public class AppInitChecker {

    public static boolean shouldInit(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // This list can be null, and then the answer is false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the main process is named exactly as the package. A service process's name
                // has ":" and a suffix after it.
                if (process.pid == Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        // If this process is not listed, the start steps are skipped.
        return false;
    }
}
