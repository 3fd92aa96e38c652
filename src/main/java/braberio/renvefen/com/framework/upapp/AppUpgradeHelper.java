package braberio.renvefen.com.framework.upapp;

import android.app.Activity;

import com.renvefen.braberio.update.UpApp;
import com.renvefen.braberio.update.UpdatePromptDialog;
import com.renvefen.common.datetime.DateUtils;

import braberio.renvefen.com.framework.session.UserSession;
import braberio.renvefen.com.httpclient.entity.VersionEntity;

/**
 * Offers the newer version in the program's update prompt (forced when the version says so) and
 * notes when it did, which the login screen reads to prompt at most every 12 hours.
 */
public class AppUpgradeHelper {

    /**
     * Records the time before the dialog opens, so the prompt counts as shown even when it is left
     * open.
     */
    public static void showUpgrade(VersionEntity version, Activity activity) {
        UserSession.getInstance().setLastUpgradeTime(DateUtils.getCurrentDateTime());
        UpApp.UpdatePromptDialog = new UpdatePromptDialog(activity);
        // Neither a tap outside nor the back key closes the dialog. Only forceUpdate == 1 makes
        // the update forced.
        UpApp.UpdatePromptDialog.setCanceledOnTouchOutside(false);
        UpApp.UpdatePromptDialog.setCancelable(false);
        UpApp.UpdatePromptDialog.setUpdateShowDialogLogin(version.forceUpdate == 1, version);
        UpApp.UpdatePromptDialog.show();
    }
}
