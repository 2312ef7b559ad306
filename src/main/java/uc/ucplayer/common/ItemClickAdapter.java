/*
 * Forwards list item clicks to the owner's mItemsListener along with the dialog and the clicked
 * position, and ignores clicks while no listener is set.
 */
package uc.ucplayer.common;

import android.view.View;
import android.widget.AdapterView;

class ItemClickAdapter implements AdapterView.OnItemClickListener {

    final DialogBuilder owner;
    final CustomDialog item;

    ItemClickAdapter(DialogBuilder owner, CustomDialog item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (owner.mItemsListener != null) {
            owner.mItemsListener.onClick(item, position);
        }
    }

}
