/*
 * Shows a QR-code screen on the framework's activity base: onCreate sets the layout and title,
 * creates a WeChatScanHelper bound to this activity, fills the public qrCodeView field, then
 * starts the helper, and onResume forwards to the helper's resume.
 */
package com.renvefen.paylibrary.synthesizepay.wxapi;

import android.os.Bundle;

import com.renvefen.paylibrary.synthesizepay.R;
import com.renvefen.paylibrary.synthesizepay.controller.WeChatScanHelper;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;
import braberio.renvefen.com.imageloader.image.LoaderImageView;

public class WXScanCodeActivity extends RenveFenActivity {

    private WeChatScanHelper scanHelper;
    private boolean scanEnabled = true;



    public LoaderImageView qrCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        
        titleBar.setTitle(getString(R.string.paylibrary_title_qrcode));
        scanHelper = new WeChatScanHelper(this);
        // Assigned before scanHelper.start() runs, so the field is already set when start()
        // executes.
        qrCodeView = (LoaderImageView) findViewById(R.id.wx_scancode_iv);
        scanHelper.start();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so scanHelper is set by this point.
        scanHelper.resume();
    }

}
