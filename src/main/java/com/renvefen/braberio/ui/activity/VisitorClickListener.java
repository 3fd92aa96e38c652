/*
 * Click listener for the visitor screen that opens VipMonthActivity through the activity's toNext
 * on any tap.
 */
package com.renvefen.braberio.ui.activity;

import android.view.View;

class VisitorClickListener
    implements
      android.view.View.OnClickListener
{

  VisitorClickListener( VisitorDefulteActivity activity)
  {
    this.activity = activity;
  }

  public void onClick( View v)
  {
    activity.toNext(VipMonthActivity.class);
  }

  final VisitorDefulteActivity activity;
}
