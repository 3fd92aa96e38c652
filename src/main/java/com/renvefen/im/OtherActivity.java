/*
 * An activity whose only work, after the base setup in onCreate, is inflating the activity_other
 * layout as its content.
 */
package com.renvefen.im;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class OtherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
    }
}
