/*
 * Lets the user set a profile picture from the album or the camera, crops it, shrinks and
 * re-encodes it off the main thread, then passes the resulting file to IconUploader. Request code
 * 1003 returns from the album and 1001 from the camera. Both lead into a crop started with code
 * 1004, whose output is read back through photoUri. photoUri is kept in the instance state so it
 * survives recreation while another screen is open. Skip, the left title button and back all call
 * uploader.skip().
 */
package braberio.renvefen.com.zhiyue.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvefen.braberio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.a;

import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.common.string.StringUtils;
import braberio.renvefen.com.framework.photo.PhotoHelper;
import braberio.renvefen.com.framework.photo.PhotoUploadListener;
import braberio.renvefen.com.framework.settings.AppSession;
import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;
import braberio.renvefen.com.zhiyue.presenter.IconUploader;

/**
 * 上传个人头像页面
 */
public class UploadIconActivity extends RenveFenActivity implements View.OnClickListener, a.a_2, PhotoUploadListener
{
    public TextView uploadTipView;//上传的文字提示
    public LoaderImageView avatarView;//背景的图片

    private IconUploader uploader;
    /**
     * Holds the Uri handed to the camera and crop steps; it stays null until the first capture or
     * album pick.
     */
    private Uri photoUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restored before any result arrives, so a crop result that comes back after
            // recreation still finds its Uri.
            photoUri = savedInstanceState.getParcelable("photoUri");
        }
        setContentView(R.layout.activity_upload_icon);
        initTitleBar();

        titleBar.setTitle(getString(R.string.chumo_msg_upload_icon));
        titleBar.setRightText(getString(R.string.chumo_msg_upload_icon_skip));
        titleBar.setRightClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                uploader.skip();
            }
        });
        titleBar.setLeftClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                uploader.skip();
            }
        });
        initViews();
    }

    public void initViews()
    {
        uploader = new IconUploader(this);
        uploadTipView = (TextView) findViewById(R.id.upload_tv);
        avatarView = (LoaderImageView) findViewById(R.id.upload_img);

        findViewById(R.id.get_album).setOnClickListener(this);
        findViewById(R.id.get_camera).setOnClickListener(this);

        resizeAvatarView();

        // Gender codes other than 1 or 2 keep the layout's own text and image.
        if (AppSession.getInstance().getGender() == 1)
        {//男生的
            uploadTipView.setText(getString(R.string.upload_man_tv));
            avatarView.setImageResource(R.mipmap.w_tsyhsctx_picture_man);
        } else if (AppSession.getInstance().getGender() == 2)
        {//如果是女生的状态
            uploadTipView.setText(getString(R.string.upload_woman_tv));
            avatarView.setImageResource(R.mipmap.w_tsyhsctx_picture_woman);
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.get_album)
        {
            pickFromAlbum();
        } else if (v.getId() == R.id.get_camera)
        {
            takePhoto();
        }
    }

    /**
     * The annotation's code 3 is the same code passed in the else branch, so the method runs again
     * once those permissions are granted.
     */
    @AfterPermissionGranted(3)
    private void pickFromAlbum()
    {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (a.a(this, perms))
        {
            PhotoHelper.openAlbum(this, 1003);
        } else
        {
            a.a(this,
                    getString(R.string.framework_error_check_pms_sdk_tips),
                    3, perms);
        }
    }

    @AfterPermissionGranted(2)
    private void takePhoto()
    {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (a.a(this, perms))
        {
            // A fresh Uri is made for each capture and kept in the field, because the later crop
            // step is given the same Uri.
            photoUri = PhotoHelper.createImageUri(getBaseContext());
            PhotoHelper.openCamera(this, 1001, photoUri);
        } else
        {
            a.a(this,
                    getString(R.string.framework_error_check_pms_camera_tips),
                    2, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 相册、拍照、裁剪被取消时不做处理
        if ((requestCode == 1003
                || requestCode == 1001
                || requestCode == 1004) && resultCode == RESULT_CANCELED)
        {
            return;
        }

        // Cancellations for 1001, 1003 and 1004 have already returned. Any other code matches no
        // case and reaches only super.
        switch (requestCode)
        {
            case 1003:
                // The album result gets a new Uri before cropping, replacing any earlier camera
                // Uri, and case 1004 later reads its path.
                photoUri = PhotoHelper.createImageUri(getBaseContext());
                PhotoHelper.startCrop(this, 1004, data, photoUri);
                break;
            case 1004:
                // A null Uri or empty path skips compression and upload without any message.
                if (photoUri != null && !TextUtils.isEmpty(photoUri.getPath()))
                {
                    onCropFinished(photoUri.getPath());
                    compressAndUpload(photoUri.getPath());
                }
                break;
            case 1001:
                PhotoHelper.startCrop(this, 1004, data, photoUri);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUploadStart(String path)
    {

    }

    @Override
    public void onUploadFailed(String path)
    {

    }

    @Override
    public void onCropFinished(String path)
    {

    }

    @Override
    public void onCompressFinished(String path)
    {
        if (!StringUtils.isEmpty(path))
        {
            // Takes the text after the last slash, so "/x/image/ab.jpg" gives "ab.jpg". A path
            // with no slash is used whole, since lastIndexOf returns -1.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            uploader.upload(fileName, path);
        }
    }

    @Override
    public void onUploadSuccess(String filePath, String netUrl)
    {

    }

    private void compressAndUpload(final String path)
    {
        // Decoding and writing run in doInBackground, and onPostExecute runs on the main thread. A
        // null result means decoding or saving failed, and it starts no upload.
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(Void... params)
            {
                return compressInBackground(params);
            }

            @Override
            protected void onPostExecute(String path)
            {
                onCompressed(path);
            }

            protected String compressInBackground(Void... params)
            {
                return compressImage(UploadIconActivity.this, path);
            }

            protected void onCompressed(String output)
            {
                super.onPostExecute(output);
                if (output != null)
                {
                    onCompressFinished(output);
                }
            }

        }.execute();
    }

    /**
     * 图片压缩.
     *
     * @param context 应用上下文
     * @param path    图片路径
     * @return 压缩后的图片路径.
     */
    private String compressImage(Context context, String path)
    {
        Bitmap bitmap = decodeSampledBitmap(context, path);
        return saveBitmap(context, bitmap);
    }

    private Bitmap decodeSampledBitmap(Context context, String pathName)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);

        // The target box is 480x800, or 720x1080 when DensityUtils reports a screen width above
        // 720.
        int width = 480;
        int height = 800;
        if (DensityUtils.getScreenWidth(context) > 720)
        {
            width = 720;
            height = 1080;
        }
        int outWidth = opts.outWidth;
        int outHeight = opts.outHeight;
        // Only the longer side counts: a 4000x3000 photo against a 720 target gives 4000/720 = 5.
        // A square image, or one inside the target, gives 1 and is decoded at full size.
        int sampleSize = (outWidth > outHeight && outWidth > width) ? (int) (opts.outWidth / width)
                : ((outWidth < outHeight && outHeight > height) ? (int) (opts.outHeight / height) : 1);// 计算真正的缩放比例
        // The factor is then raised: 5 or more gets +2, and 3 or 4 gets +1. So the 5 above becomes
        // 7 and 3 becomes 4, while 1 and 2 stay as they are.
        if (sampleSize <= 0)
            sampleSize = 1;
        else if (sampleSize >= 5)
        {
            sampleSize += 2;
        } else if (sampleSize >= 3)
        {
            sampleSize++;
        }
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha, which the JPEG output does
        // not store anyway.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, opts);
    }

    private String saveBitmap(Context context, Bitmap bitmap)
    {
        String imagePath = null;
        try
        {
            // Each save writes a new JPEG named by a random UUID under the app's external "image"
            // folder, so earlier files are not overwritten.
            String path = context.getExternalFilesDir("image") + "/";
            String imageName = UUID.randomUUID().toString() + ".jpg";
            imagePath = path + imageName;

            File file = new File(imagePath);
            FileOutputStream out = new FileOutputStream(file);
            // Saved at quality 80. The bitmap is recycled after writing and cannot be drawn
            // afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            bitmap.recycle();
        } catch (Exception e)
        {
            // Any exception, including a null bitmap from a failed decode, returns null, which the
            // compress task treats as no result.
            imagePath = null;
            e.printStackTrace();
        }
        return imagePath;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onBackPressed()
    {
        uploader.skip();
    }

    private void resizeAvatarView()
    {
        // Makes the avatar a square as wide as the screen minus 100 dp, with 50 dp on each side.
        // If the width is 1080 and 100 dp converts to 300, the view is 780x780 with margins of
        // 150.
        int screen_width = DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 100);
        float scale = 1.0f;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screen_width, (int) (scale * screen_width));
        lp.setMargins(DensityUtils.dip2px(this, 50), 0, DensityUtils.dip2px(this, 50), 0);
        avatarView.setLayoutParams(lp);
    }

    @Override
    public void a(int requestCode, List<String> perms)
    {

    }

    @Override
    public void b(int requestCode, List<String> perms)
    {

    }
}
