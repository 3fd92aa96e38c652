package com.renvefen.paylibrary.synthesizepay.controller;

import com.renvefen.paylibrary.synthesizepay.manager.PayHelper;
import com.renvefen.paylibrary.synthesizepay.wxapi.WXScanCodeActivity;

import braberio.renvefen.com.imageloader.image.ImageLoader;

/**
 * The WeChat scan-to-pay screen's work: it shows the order's pay code (the picture at the extra
 * EXTRA_QRCODE_URL), and when the member comes back to the screen after scanning it asks the
 * server whether the order (extras EXTRA_GOOD_ID, EXTRA_ORDER_ID) was paid.
 */
public class WeChatScanHelper extends PayHelper {

    public static final String EXTRA_QRCODE_URL = "pay_wxscan_qrcode_url";
    public static final String EXTRA_GOOD_ID = "pay_wxscan_goodID";
    public static final String EXTRA_ORDER_ID = "pay_wxscan_orderId";

    private final WXScanCodeActivity scanActivity;
    /**
     * False until the first resume, which comes with the screen opening. Later resumes mean the
     * member came back.
     */
    private boolean resumed = false;

    public WeChatScanHelper(WXScanCodeActivity activity) {
        super(activity);
        scanActivity = activity;
    }

    public void start() {
        ImageLoader.getInstance().display(scanActivity.qrCodeView, scanActivity.getIntent().getStringExtra(EXTRA_QRCODE_URL));
    }

    public void resume() {
        // The first resume is skipped, so the server is not asked before the code could be
        // scanned.
        if (resumed) {
            // A missing good id is sent as 0, and a null order id as an empty string.
            queryPayResult(scanActivity.getIntent().getIntExtra(EXTRA_GOOD_ID, 0),
                    scanActivity.getIntent().getStringExtra(EXTRA_ORDER_ID));
        }
        resumed = true;
    }
}
