/*
 * Signs one member in on the device, reports another through ReportUserActivity and reads what the
 * test server stored in inbox.reports. The reason list comes from the server's settings, loaded
 * first through ParametersPresenterImpl. The evidence photo goes in through PhotoActivity just as
 * a user picks it. A submit without a reason must be refused with a toast and send nothing, and
 * one with a reason must arrive once.
 */
package braberio.renvefen.com.inbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.presenter.impl.ParametersPresenterImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.framework.photo.PhotoActivity;
import braberio.renvefen.com.inbox.R;
import server.AppServer;

/** A report on a member, with a reason from the server's list and a photo, reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportUserActivityTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /**
     * Puts a member on the server whose nickname is n followed by the id, and returns the id.
     */
    private static String member(String userId) {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("userId", userId);
        user.put("password", "pw");
        user.put("nickName", "n" + userId);
        server.putUser(user);
        return userId;
    }

    @Test
    public void reportWithAReasonReachesTheServerAndOneWithoutIsRefused() throws Exception {
        LoginInfo login = new LoginInfo();
        login.userId = member("940001");
        login.password = "pw";
        LoginUserInfo.saveUser(login);
        String reported = member("940002");
        // The start loads the server's settings lists into the config table.
        new ParametersPresenterImpl(RuntimeEnvironment.getApplication()).loadNetworkDate();
        // Lets the settings request finish before the screen reads them.
        StartLauncher.idle(2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class)
                .putExtra("report_id", Long.parseLong(reported));
        ReportUserActivity screen = Robolectric.buildActivity(ReportUserActivity.class, intent).setup().get();
        addEvidencePhoto(screen);
        // Runs pending main-looper work, so the picked photo is handled before the submits.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StartLauncher.show(screen, 50);

        screen.findViewById(R.id.submit_ll).performClick();
        // With no reason chosen, the screen only toasts chat_report_reason.
        assertEquals(screen.getString(R.string.chat_report_reason), ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = (RecyclerView) screen.findViewById(R.id.report_reason_recycler);
        // The server's list gives five reasons; the second one, at position 1, is chosen.
        assertEquals(5, reasons.getAdapter().getItemCount());
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.submit_ll).performClick();
        StartLauncher.idle(3);

        // Exactly one report: the refused submit sent nothing.
        assertEquals(1, server.inbox.reports.size());
        Map<String, String> report = server.inbox.reports.get(0);
        assertEquals(reported, report.get("userId"));
        // The chosen second reason is recorded as "2".
        assertEquals("2", report.get("reason"));
        // The report's photos name a path containing /files/.
        assertTrue(report.get("photos").contains("/files/"));
        // The screen switches to its success view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.report_success_ll).getVisibility());
        StartLauncher.show(screen, 51);
    }

    /** Picks a picture from the album through the photo picker, as the user does. */
    private static void addEvidencePhoto(Activity screen) {
        // The tap starts PhotoActivity, and its intent builds the picker.
        screen.findViewById(R.id.select_photo_ll).performClick();
        Intent start = shadowOf(screen).getNextStartedActivity();
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, start).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 400 PNG, served for the uri below.
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/2");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Answers the picker's album request with the uri as a successful pick, which hands the
        // photo to the report screen.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }
}
