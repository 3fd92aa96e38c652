/*
 * Drives ImagePagerActivity under Robolectric against the AppServer that StartLauncher starts once
 * per class. Each test signs a member in through LoginUserInfo, registers photos in the server's
 * photo store, and passes the album as a JSON string, along with the owner's profile and id, as
 * intent extras before building the activity with setup. The first test pages to the second of
 * another member's two photos, praises it, and checks both the server's praise record and the icon
 * state. The second test writes a small PNG to the cache directory as the member's own photo and
 * checks how the viewer scales and places it.
 */
package com.renvefen.braberio.photoalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.braberio.photoalbum.activity.ImagePagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import server.AppServer;

/**
 * The photo viewer against the replacement server: another member's photos, praise one; one's own
 * photo fills the viewer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
public class ImagePagerActivityTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // StartLauncher holds the running server, and server() returns it for the photo store and
        // base URL used below.
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    @Test
    public void swipeToTheNextPhotoAndPraiseIt() throws Exception {
        // The saved login and the cached profile both name member 800001, who is not the album's
        // owner, 800002.
        LoginInfo login = new LoginInfo();
        login.userId = "800001";
        LoginUserInfo.saveUser(login);
        PersonInfo me = new PersonInfo();
        me.userinfo = new UserDetails();
        me.userinfo.userId = "800001";
        LoginUserInfo.setUserInfo(me);
        PersonInfo other = new PersonInfo();
        other.userinfo = new UserDetails();
        other.userinfo.userId = "800002";
        other.userinfo.nickName = "Lan";
        JSONArray album = new JSONArray();
        // Each addPhoto result goes into the album array, and its "id" field is used later to ask
        // the server who praised that photo.
        album.add(server.photos.addPhoto("800002", server.getHttpUrl() + "files/a.png"));
        album.add(server.photos.addPhoto("800002", server.getHttpUrl() + "files/b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("EXTRA_IMAGE_URLS", album.toJSONString())
                .putExtra("EXTRA_IMAGE_PERSON_INFO", other)
                .putExtra("PERSON_ID", "800002")
                .putExtra("EXTRA_SHOW", false);
        ImagePagerActivity screen = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        TextView indicator = (TextView) screen.findViewById(R.id.indicator);
        // The indicator shows position over total, counted from one, so it reads "1/2" when the
        // viewer opens.
        assertEquals("1/2", indicator.getText().toString());

        // setCurrentItem counts from zero, so 1 selects the second photo and the indicator changes
        // to "2/2".
        screen.viewPager.setCurrentItem(1);
        assertEquals("2/2", indicator.getText().toString());
        screen.findViewById(R.id.praise_ll).performClick();
        // Gives the praise request time to reach the server and its reply time to come back before
        // the checks.
        StartLauncher.idle(2);
        assertTrue(server.photos.praisers(album.getJSONObject(1).get("id")).contains("800001"));
        assertTrue(screen.pointIcon.isSelected());
    }

    @Test
    public void myOwnPhotoFillsTheViewer() throws Exception {
        LoginInfo login = new LoginInfo();
        login.userId = "800003";
        LoginUserInfo.saveUser(login);
        PersonInfo me = new PersonInfo();
        me.userinfo = new UserDetails();
        me.userinfo.userId = "800003";
        LoginUserInfo.setUserInfo(me);
        // The bitmap is 30 wide and 40 tall, so it is taller than it is wide.
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        JSONArray album = new JSONArray();
        // A file URL makes the viewer load the picture from disk instead of over HTTP.
        album.add(server.photos.addPhoto("800003", "file://" + file.getAbsolutePath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                .putExtra("EXTRA_IMAGE_URLS", album.toJSONString())
                .putExtra("EXTRA_IMAGE_PERSON_INFO", me)
                .putExtra("PERSON_ID", "800003")
                .putExtra("EXTRA_SHOW", true);
        ImagePagerActivity screen = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        StartLauncher.idle(2);

        ImageView image = (ImageView) screen.viewPager.findViewById(R.id.image);
        // The drawable's bounds are mapped through the image matrix to get the rectangle shown on
        // screen. Its width must match the view's width, and its vertical centre must sit at half
        // the view's height, each within 1 pixel, meaning the picture is scaled to fill the width
        // and centred vertically.
        RectF shown = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(shown);
        assertEquals(image.getWidth(), shown.width(), 1);
        assertEquals(image.getHeight() / 2f, shown.centerY(), 1);
    }
}
