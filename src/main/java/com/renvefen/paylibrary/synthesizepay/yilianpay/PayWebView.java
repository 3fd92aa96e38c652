package com.renvefen.paylibrary.synthesizepay.yilianpay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renvefen.paylibrary.synthesizepay.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

import braberio.renvefen.com.framework.utils.AppInfoUtils;
import braberio.renvefen.com.utils.DensityUtils;
import com.renvefen.braberio.util.ToastUtils;
import braberio.renvefen.com.framework.util.QrCodeUtils;
import braberio.renvefen.com.framework.web.BaseJsInterface;

/**
 * 支付的WebView,加载支付的H5页面
 *
 */
public class PayWebView extends WebView {


    private Context context;
    private ProgressBar progressBar;
    private PayWebActivity activity;
    private int payType;
    /**
     * Holds the image last downloaded by loadQrCodeBitmap. saveBitmapToGallery writes whatever is
     * here, so a later download replaces an earlier one.
     */
    private Bitmap qrBitmap;

    /**
     * Status codes read by PayWebActivity.tryFinishPay; only STATUS_SUCCESS makes it report and
     * close.
     */
    public static int STATUS_SUCCESS = 1;
    public static int STATUS_FAILED = 2;
    public static int STATUS_PENDING = 3;
    public static int STATUS_CLOSED = 4;
    /**
     * Starts as failed, so the page counts as unpaid until a result URL contains true.
     */
    private int payStatus = STATUS_FAILED;
    /**
     * Given to the page through JsBridge.getCurrentRequestParams; PayWebActivity sets it before
     * the first load.
     */
    private String orderParam = "";
    private String orderId = "";

    public PayWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public PayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    /**
     * When the matching app is installed, app-scheme URLs are launched as Intents instead of
     * loaded, and a parse failure is only printed, so nothing loads. Every other URL goes to the
     * normal loader, including the javascript: calls from onPageFinished.
     */
    @Override
    public void loadUrl(String url) {
        if (((url.startsWith("alipays://") || url.startsWith("alipayqr://"))
                && AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone"))
                || (url.startsWith("weixin://") && AppInfoUtils.isAppInstalled(context, "com.tencent.mm"))) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                context.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            super.loadUrl(url);
        }
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Sets the value tryFinishPay reads; it is not checked against the four constants.
     */
    public void setmPayStatus(int mPayStatus) {
        this.payStatus = mPayStatus;
    }

    private void initWebView() {
        // WebView is an AbsoluteLayout, so the bar is added as a child that spans the full width,
        // is 5 px tall and sits at 0,0.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams layoutParams =
                new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_bgstates);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        getSettings().setJavaScriptEnabled(true);
        // Passing true also clears cached files on disk, so each pay view starts without cached
        // content.
        clearCache(true);
        // Page scripts reach JsBridge as the global object RenvefenJS.
        addJavascriptInterface(new JsBridge(getContext()), "RenvefenJS");
        setWebChromeClient(new ProgressChromeClient());
        setWebViewClient(new PayWebViewClient());
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is positioned in content coordinates, so it is moved to the scroll offset to
        // stay at the visible top. For example, after scrolling down 300 px it is placed at y =
        // 300.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100; any lower value shows it again and updates it.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The platform default for this overload passes the request URL to the String overload
            // below, so both paths share that logic.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Log.d("AAAABBCCC", "shouldOverrideUrlLoading: " + url);
            // When the app is installed and the URI parses, the link opens the app and the WebView
            // does not load it. A parse failure falls through to the checks below.
            if ((url.startsWith("alipays://")
                    || url.startsWith("alipayqr://"))
                    &&
                    AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {

                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    context.startActivity(intent);
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (url.startsWith("weixin://") && AppInfoUtils.isAppInstalled(context, "com.tencent.mm")) {

                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    context.startActivity(intent);
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            boolean override = true;
            // Result URLs come from the script injected in onPageFinished. The false test runs
            // first, so a URL containing both words counts as failed, and one with neither leaves
            // payStatus unchanged. The URL itself is never loaded because override stays true.
            if(!TextUtils.isEmpty(url) && url.contains("youshonyilianpayresult://")){
                if(url.contains(Boolean.FALSE.toString())){
                    payStatus = STATUS_FAILED;
                }else if(url.contains(Boolean.TRUE.toString())){
                    // The view's context must be a PayWebActivity here, because success both sets
                    // the status and asks the activity to report and close.
                    payStatus = STATUS_SUCCESS;
                    ((PayWebActivity)context).tryFinishPay();
                }
            }else if((url.startsWith("alipays://") || url.startsWith("alipayqr://"))
                    && !AppInfoUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")){//没有安装支付宝app时拦截
                // When the app is not installed, these links are swallowed instead of loaded as
                // pages.
                override = true;
            }else if (payType == 20 && url.startsWith("alipays://")) {
                // Reached only when the app is installed but the earlier parse failed, because the
                // not-installed case is caught above. Pay type 20 then swallows the link as well.
                override = true;
            } else {
                override = super.shouldOverrideUrlLoading(view, url);
            }
            return override;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //在支付页面注入获取支付结果的脚本
            if (url.contains("?")) {
                // The query string is cut off first so only the path is matched. For example, with
                // pay type 15 a page at /lp-pay-msc/eco/done?id=1 gives /lp-pay-msc/eco/done,
                // which contains the prefix.
                String perfix = url.substring(0, url.indexOf("?"));
                if (!TextUtils.isEmpty(perfix) && perfix.contains(getPayUrlPrefix())) {
                    view.loadUrl("javascript:" + "function getylpayresult(){" + "var r=document.getElementById('result').value;window.location.href='youshonyilianpayresult://' + r;" + "}");//获取支付结果方法
                    view.loadUrl("javascript:getylpayresult()");
                }
            } else if (!TextUtils.isEmpty(url) && url.contains(getPayUrlPrefix())) {
                // The same injection for URLs without a query string, matched against the whole
                // URL.
                view.loadUrl("javascript:" + "function getylpayresult(){" + "var r=document.getElementById('result').value;window.location.href='youshonyilianpayresult://' + r;" + "}");//获取支付结果方法
                view.loadUrl("javascript:getylpayresult()");
            }
        }
    }
    /**
     * Maps pay types 15 and 43 to the path fragment of their result pages; other types get an
     * empty string.
     */
    private String getPayUrlPrefix() {
        String perfix = "";
        if (payType == 15) {
            perfix = "/lp-pay-msc/eco/";
        } else if (payType == 43) {
            perfix = "/lp-pay-msc/xq/";
        }
        return perfix;
    }




    public class JsBridge extends BaseJsInterface {
        public JsBridge(Context context) {
            super(context);
        }

        @JavascriptInterface
        public String getCurrentRequestParams() {
            return orderParam;
        }

        @JavascriptInterface
        public void sendOrderId(String orderId){
            // The id is stored locally and pushed to the activity so that tryFinishPay reports it.
            // If setActivity was never called, only the local copy changes.
            PayWebView.this.orderId = orderId;
            if(activity != null){
                activity.setOrderId(PayWebView.this.orderId);
            }
        }
        @JavascriptInterface
        public void saveQrcodeByConentImgToGallery(String content) {
            saveQrCodeImage(context,content);
        }

        @JavascriptInterface
        public void saveQrcodeByImgUrlToGallery(String imageUrl) {
            // Downloads asynchronously; the save happens later in the loader's completion
            // callback.
            loadQrCodeBitmap(imageUrl);
        }
    }




    public void setPayType(int payType) {
        this.payType = payType;
    }
    public void setOrderParam(String orderParam){
        this.orderParam = orderParam;
    }
    /**
     * The activity is used by sendOrderId and by the toasts shown after saving.
     */
    public void setActivity(PayWebActivity activity) {
        this.activity = activity;
    }

    public void saveQrCodeImage(Context context, String qrCode) {
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The logo is the launcher icon. The side length is the screen width minus 166 dp on each
        // side's combined margins: if dp2px gives 249 px for 83 dp, a 1080 px screen yields 1080 -
        // 498 = 582 px.
        Bitmap bitmap = QrCodeUtils.encodeQrCode(qrCode, DensityUtils.getScreenWidth(context) - 2 * DensityUtils.dp2px(context, 55 + 28), logo);
        // Nothing is written if encoding fails.
        if (bitmap == null) {
            return;
        }

        // Files go into a scanCode directory at the root of external storage. mkdir creates only
        // this one level, and each file is named by the current time in milliseconds.
        File appDir = new File(Environment.getExternalStorageDirectory(), "scanCode");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 80. The success toast shows only if writing and closing do not
            // throw.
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
            // The saved file is also inserted into the media store under its file name; a failure
            // there is only printed.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //使用广播更新图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(activity, "二维码图片保存成功！");
    }

    private void loadQrCodeBitmap(final String url) {
        // Only onLoadingComplete does anything, so failed or cancelled loads are ignored without a
        // message.
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The image reaches the save step through the shared qrBitmap field, not as a
                // parameter.
                qrBitmap = loadedImage;
                saveBitmapToGallery(context);
            }
        });



    }

    public void saveBitmapToGallery(Context context) {
        // There is nothing to save until a download has completed.
        if (qrBitmap == null) {
            return;
        }

        File appDir = new File(Environment.getExternalStorageDirectory(), "scanCode");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // Unlike saveQrCodeImage, write errors here show no toast.
        try {
            FileOutputStream fos = new FileOutputStream(file);
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //使用广播更新图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(activity, "二维码图片保存成功！");



    }

}
