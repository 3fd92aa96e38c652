/*
 * Screen for trying out the image crop flow. When a crop result comes back through
 * onActivityResult, ImageCropHandler hands over the cropped file and bitmap; the file is kept and
 * the bitmap is drawn with rounded corners in imageView8.
 */
package com.renvefen.braberio.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renvefen.braberio.R;
import com.renvefen.braberio.common.imageutils.crop.Utils;
import com.renvefen.braberio.imageutils.crop.ImageCropHandler;
import com.renvefen.braberio.ui.base.BaseActivity;

import java.io.File;

/**
 * 展示修改图片控件使用后的效果
 */
public class TestActivity extends BaseActivity {

    ImageView imageView;
    /**
     * Holds the file from the latest crop result; it is null until a crop returns.
     */
    File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        imageView = (ImageView)findViewById(R.id.imageView8);

        // The crop button's listener only reports the click to NBSEventTrace.
        findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback keeps the file and shows a rounded-corner copy of the bitmap.
        ImageCropHandler.handleResult(this, requestCode, resultCode, data, new ImageCropHandler.CropCallback() {
            @Override
            public void onCropped(File file, Bitmap bitmap) {
                photoFile = file;
                imageView.setImageBitmap(Utils.getRoundedCornerBitmap(bitmap));
            }
        });
        // super runs after the crop handling, so BaseActivity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void initData() {

    }
}
