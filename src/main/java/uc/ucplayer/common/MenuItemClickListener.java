/*
 * Forwards a click on an enabled menu item to the owner's controller as message 0 carrying the
 * item, and ignores clicks on disabled items.
 */
package uc.ucplayer.common;

import android.view.View;

class MenuItemClickListener
  implements View.OnClickListener
{
  final VisibleItemAdapter holder;
  final ViewState item;
  
  MenuItemClickListener(VisibleItemAdapter visible_item_adapter, ViewState view_state)
  {
    holder = visible_item_adapter;
    item = view_state;
  }
  
  @Override
  public void onClick(View view)
  {
    if (item.enabled)
      holder.host.owner.controller.sendMessage(holder.host.owner.controller.obtainMessage(0, item));
  }
}
