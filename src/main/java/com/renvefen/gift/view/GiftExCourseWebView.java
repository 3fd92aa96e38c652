/*
 * Lets a web page shown in this view talk to the app through a JavaScript bridge named
 * "RenvefenJS". The page can read the gzhUrl string held by the view, and can ask for a QR code
 * encoding that string to be saved as a picture. The host sets gzhUrl with setGzhUrl, and the
 * bridge reads the field live, so until it is set the page gets the empty default. Saving renders
 * the code with the launcher icon passed as its logo and writes a JPEG under the "scanCode" folder
 * of external storage. It then registers the file with MediaStore, asks the media scanner to index
 * it, and shows a toast for success or failure.
 */
package com.renvefen.gift.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.R;
import braberio.renvefen.com.framework.util.QrCodeUtils;
import braberio.renvefen.com.framework.web.BaseJsInterface;
import braberio.renvefen.com.framework.web.RenveFenWebView;

/**
 * WebView for a page that reads the QR code target from gzhUrl and asks the app to save that code
 * as an image, both through the "RenvefenJS" bridge.
 */
public class GiftExCourseWebView extends RenveFenWebView {
    private String gzhUrl = "";

    public GiftExCourseWebView(Context context) {
        super(context);
    }

    public GiftExCourseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up the view itself. It enables JavaScript so the page can reach the bridge, clears the
     * cache, installs the bridge and the page and progress clients, and shows only a vertical
     * scrollbar drawn over the content.
     */
    @Override
    public void initWebView(Context context) {
        this.getSettings().setJavaScriptEnabled(true);
        // Passing true also drops cached files on disk, so pages are loaded again rather than
        // taken from an earlier visit.
        this.clearCache(true);
        // The page must call the bridge by exactly this name, for example
        // RenvefenJS.getGzhQrcodeUrl().
        this.addJavascriptInterface(new GzhJsInterface(this.getContext()), "RenvefenJS");
        this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        this.setVerticalScrollBarEnabled(true);
        this.setHorizontalScrollBarEnabled(false);
        this.setHorizontalFadingEdgeEnabled(true);
        this.setWebViewClient(new PageWebViewClient());
        this.setWebChromeClient(new ProgressWebChromeClient());
    }

    public String getGzhUrl() {
        return gzhUrl;
    }

    public void setGzhUrl(String gzhUrl) {
        this.gzhUrl = gzhUrl;
    }

    public class GzhJsInterface extends BaseJsInterface {
        private Context context;

        public GzhJsInterface(Context context) {
            super(context);
            this.context = context;
        }

        @JavascriptInterface
        public String getGzhQrcodeUrl() {
            return gzhUrl;
        }

        @JavascriptInterface
        public void saveGzhQrcodeImgToGallery() {
            // Hands off to the outer view's method, using the context captured when the bridge was
            // created.
            saveQrcodeImageToGallery(context);
        }
    }

    // 生成公众号二维码图片，保存到 scanCode 目录并插入相册
    public void saveQrcodeImageToGallery(Context context) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The code is as wide as the screen minus 83 dp on each side. For example, on a 1080 px
        // screen where dip2px gives 249 px, size is 1080 - 2 * 249 = 582 px.
        int size = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 83.0F) * 2;
        Bitmap bitmap = QrCodeUtils.encodeQrCode(gzhUrl, size, logo);
        // If encoding gives no bitmap, the method does nothing: no file is written and no toast is
        // shown.
        if (null != bitmap) {
            File appDir = new File(Environment.getExternalStorageDirectory(), "scanCode");
            // mkdir creates only this one folder level.
            if (!appDir.exists()) appDir.mkdir();

            // The name is the current time in milliseconds, so each save makes a new file rather
            // than overwriting the last one.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Writes the image as JPEG at quality 80 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                fos.flush();
                fos.close();
                ToastUtils.showToast(context, context.getString(R.string.alter_success));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(context, context.getString(R.string.alter_fail));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showToast(context, context.getString(R.string.alter_fail));
            }

            try {
                // Adds the written file to the system image store, with the file name as its
                // title; a missing file is only logged.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Asks the media scanner to index the file so that gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }
}
