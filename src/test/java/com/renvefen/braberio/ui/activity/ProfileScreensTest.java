/*
 * Covers the member's own album, the self-description editor and another member's page, including
 * what a VIP sees there, against the server that StartLauncher starts for the class. signIn runs
 * before each test, puts a member on the server and mirrors his login and profile on the device;
 * member seeds further members with a fixed sex and age. Photos made by picture reach the app
 * either as an activity result or through a fake media provider, and the tests then check the
 * server's photo store. openPage opens a member's page and waits for its loads.
 */
package com.renvefen.braberio.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvefen.braberio.R;
import com.renvefen.braberio.StartLauncher;
import com.renvefen.braberio.app.entity.LoginInfo;
import com.renvefen.braberio.app.entity.PersonInfo;
import com.renvefen.braberio.app.entity.UserDetails;
import com.renvefen.braberio.common.imageutils.crop.ImageUtils;
import com.renvefen.braberio.common.loginuserinfo.LoginUserInfo;
import com.renvefen.im.chat.ui.chat.activity.ChatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import braberio.renvefen.com.httpclient.entity.AlbumInfo;
import server.AppServer;

/** The album, the self-description and another member's page against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "server")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileScreensTest {

    /**
     * Static so each member seeded during this class's run gets a new id.
     */
    private static int nextId = 930001;
    private static AppServer server;
    /**
     * The signed-in member's server map; the tests read saved fields, such as describe, back from
     * it.
     */
    private Map<String, Object> me;

    @BeforeClass
    public static void startServer() throws Exception {
        StartLauncher.startServer();
        server = StartLauncher.server();
    }

    /** A member of the server, signed in on the device, with his profile cached. */
    @Before
    public void signIn() {
        me = member("Me");
        LoginInfo login = new LoginInfo();
        // The login and the cached profile use the member's own id and session, so the device's
        // requests match the server's record.
        login.userId = (String) me.get("userId");
        login.sessionId = (String) me.get("sessionId");
        LoginUserInfo.saveUser(login);
        PersonInfo person = new PersonInfo();
        person.userinfo = new UserDetails();
        person.userinfo.userId = login.userId;
        person.userinfo.nickName = "Me";
        person.userinfo.sex = 1;
        LoginUserInfo.setUserInfo(person);
    }

    private Map<String, Object> member(String nickName) {
        Map<String, Object> user = new HashMap<String, Object>();
        String userId = String.valueOf(nextId++);
        user.put("userId", userId);
        user.put("userName", "u" + userId);
        user.put("password", "pw");
        user.put("sessionId", "s" + userId);
        user.put("nickName", nickName);
        user.put("sex", 1);
        // Every seeded member is sex 1 and 28 years old; only the nickname differs.
        user.put("age", 28);
        server.putUser(user);
        return user;
    }

    @Test
    public void uploadAPhotoToTheAlbum() throws Exception {
        String userId = (String) me.get("userId");
        // Opens the album for the member's own id with IS_ADD set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonAlbumActivity.class)
                .putExtra("PERSON_ID", userId).putExtra("IS_ADD", true);
        PersonAlbumActivity screen = Robolectric.buildActivity(PersonAlbumActivity.class, intent).setup().get();
        StartLauncher.idle(1);
        GridView grid = screen.albumGridView;
        // Before any upload the grid holds a single cell, the one clicked below to add a photo.
        assertEquals(1, grid.getAdapter().getCount());
        // The picture is written before the picker opens, so the result below points at an
        // existing file.
        File file = picture(screen.getCacheDir());

        grid.getAdapter().getView(0, null, grid).findViewById(R.id.gridview_items).performClick();
        // The cell's popup offers the photo sources; get_album starts the gallery picker for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.get_album).performClick();
        // Robolectric does not run the picker, so the test answers its request itself with
        // RESULT_OK and the file's URI.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        StartLauncher.idle(2);

        // The server's album now holds the one upload, and the grid shows it at position 1, after
        // the cell at position 0.
        assertEquals(1, server.photos.album(userId).size());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(server.photos.album(userId).get(0).get("photoUrlBig"),
                ((AlbumInfo) grid.getAdapter().getItem(1)).photoUrlBig);
    }

    @Test
    public void saveTheSelfDescription() throws Exception {
        // The description is set both in the server's map and in the cached profile, so the screen
        // starts with it.
        me.put("describe", "Quiet");
        PersonInfo person = LoginUserInfo.getUserInfo();
        person.userinfo.describe = "Quiet";
        LoginUserInfo.setUserInfo(person);
        PersonMyselfActivity screen = Robolectric.buildActivity(PersonMyselfActivity.class).setup().get();
        StartLauncher.idle(1);
        assertEquals("Quiet", screen.describeEdit.getText().toString());
        // Saving unchanged text only shows a toast and keeps the screen open.
        screen.onRightTitleClick();
        assertEquals("您还未做任何修改~", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.describeEdit.setText("I like hiking");
        // After a change the save reaches the server and the cache, and the screen finishes.
        screen.onRightTitleClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.alter_describe_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("I like hiking", me.get("describe"));
        assertEquals("I like hiking", LoginUserInfo.getUserInfo().userinfo.describe);
    }

    @Test
    public void anotherMembersPageFollowAndSayHello() throws Exception {
        Map<String, Object> other = member("Lan");
        String otherId = (String) other.get("userId");
        // Gives Lan one photo on the server so that her page's gallery holds a single item.
        server.photos.addPhoto(otherId, server.getHttpUrl() + "files/a.png");
        UserPageActivity screen = openPage(otherId);
        assertEquals("Lan", screen.nickNameText.getText().toString());
        assertEquals(1, screen.photoGallery.getAdapter().getCount());
        // A non-VIP viewer sees the locked section and a prompt in place of Lan's login time.
        assertEquals(View.VISIBLE, screen.notVipLayout.getVisibility());
        assertEquals(screen.getString(R.string.user_page_click_see), screen.loginTimeText.getText().toString());
        assertEquals(screen.getString(R.string.user_page_bottom_layout_btn), screen.followText.getText().toString());

        // Following changes the button's label; reopening the page shows the same label, so the
        // follow was stored on the server and not only in the view.
        screen.followText.performClick();
        StartLauncher.idle(2);
        assertEquals(screen.getString(R.string.user_page_bottom_layout_btn_1), screen.followText.getText().toString());
        assertEquals(screen.getString(R.string.user_page_bottom_layout_btn_1),
                openPage(otherId).followText.getText().toString());

        // Send message starts the chat screen with Lan's id in its extra.
        screen.sendMessageText.performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(otherId, chat.getStringExtra("SEND_CHAT_ACTIVITY_USERID"));
    }

    @Test
    public void aVipSeesTheContactAndTheLoginTime() throws Exception {
        PersonInfo person = LoginUserInfo.getUserInfo();
        person.userinfo.vip = 1;
        LoginUserInfo.setUserInfo(person);
        Map<String, Object> other = member("Lan");
        other.put("qq", "12345");
        // Given in day-then-time form; the page shows the time, a line break, then the day.
        other.put("loginTime", "2026-12-01 20:15");
        UserPageActivity screen = openPage((String) other.get("userId"));
        assertEquals(View.VISIBLE, screen.vipInfoLayout.getVisibility());
        assertEquals(View.GONE, screen.notVipLayout.getVisibility());
        assertEquals("12345", screen.contactText.getText().toString());
        assertEquals("20:15\n2026-12-01", screen.loginTimeText.getText().toString());
    }

    @Test
    public void aVipOpensThePageOfAMemberWhoHasNotLoggedInYet() throws Exception {
        PersonInfo person = LoginUserInfo.getUserInfo();
        person.userinfo.vip = 1;
        LoginUserInfo.setUserInfo(person);
        // Lan is seeded without a login time; her page still opens and leaves that label empty.
        UserPageActivity screen = openPage((String) member("Lan").get("userId"));
        assertEquals("Lan", screen.nickNameText.getText().toString());
        assertEquals("", screen.loginTimeText.getText().toString());
    }

    @Test
    public void uploadAPhotoFromTheDevicesAlbum() throws Exception {
        File file = picture(RuntimeEnvironment.getApplication().getCacheDir());
        // One row in the columns the album screens query: an id, the bucket id and name, and the
        // file's path.
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA});
        rows.addRow(new Object[]{1, "b1", "Camera", file.getPath()});
        // Registers the provider under the "media" authority, so MediaStore queries reach it.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                // Answers only the external images URI; every other query gets null.
                return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? rows : null;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView buckets = (GridView) albums.findViewById(R.id.album_gridview);
        // The bucket's label is its name followed by its image count in parentheses.
        assertEquals("Camera(1)", ((TextView) buckets.getAdapter().getView(0, null, buckets)
                .findViewById(R.id.album_name)).getText().toString());
        // Clicking bucket 0 starts the image screen, and that intent is handed to the next
        // controller.
        buckets.performItemClick(null, 0, 0);
        AlbumImageItemActivity images = Robolectric.buildActivity(AlbumImageItemActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();

        // Clicking the first image selects it; the right title then uploads the selection.
        images.imageGrid.getAdapter().getView(0, null, images.imageGrid).findViewById(R.id.album_image).performClick();
        images.onRightTitleClick();
        StartLauncher.idle(2);
        // The upload lands in the signed-in member's server album and the image screen finishes.
        assertEquals(1, server.photos.album((String) me.get("userId")).size());
        assertTrue(images.isFinishing());
    }

    private static File picture(File dir) {
        // An 80 by 60 bitmap filled with green; the native graphics mode of the class gives it
        // real pixels to save.
        Bitmap picked = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.GREEN);
        // Always named picked.jpg in dir, so a later call overwrites an earlier file.
        File file = new File(dir, "picked.jpg");
        ImageUtils.saveBitmap(file, picked);
        return file;
    }

    private UserPageActivity openPage(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class)
                .putExtra("userId", userId);
        // Idles after setup so the page's requests are answered before the caller checks its
        // views.
        UserPageActivity screen = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get();
        StartLauncher.idle(2);
        return screen;
    }
}
