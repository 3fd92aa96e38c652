/*
 * Activity that only runs the base class onCreate and sets no layout of its own.
 */
package braberio.renvefen.com.mine.ui.activity;

import android.os.Bundle;

import braberio.renvefen.com.framework.uibase.ui.RenveFenActivity;

public class DepositImageActivity extends RenveFenActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

}
