/*
 * Makes pay modes single-choice: a tap clears every check through the adapter, checks the entry at
 * the captured position and redraws the list.
 */
package com.renvefen.braberio.ui.adpter;

import android.view.View;

class CheckItemClickListener
    implements
      android.view.View.OnClickListener
{

  CheckItemClickListener( PayModeAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick( View v)
  {
    adapter.uncheckAll();
    adapter.payModes.get(position).setIs_check(true);
    adapter.notifyDataSetChanged();
  }

  final PayModeAdapter adapter;
  final int position;
}
