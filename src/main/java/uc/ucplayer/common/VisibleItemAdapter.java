/*
 * Supplies a grid popup with the entries in items that are not GONE, mapping adapter positions
 * onto the full list by skipping hidden entries. Each lookup scans the list from the start.
 * getView binds one ViewState to a recycled row, or to a row inflated through host's inflater.
 */
package uc.ucplayer.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import uc.ucplayer.R;

class VisibleItemAdapter extends BaseAdapter {
	final GridPopupView host;
	List items;

	VisibleItemAdapter(GridPopupView gridpopupview) {
		host = gridpopupview;
		items = new ArrayList();
	}

	// Only items whose visibility is not GONE (8) are counted.
	public int getCount() {
		int i = 0;
		int j = 0;
		for (int k = items.size(); i < k; i++)
			if (((ViewState) items.get(i)).visibility != View.GONE)
				j++;

		return j;
	}

	/**
	 * Position i is the i-th visible entry. For example, with items [A, B gone, C], position 1
	 * returns C. A position past the last visible entry returns null.
	 */
	public Object getItem(int i) {
		int j = items.size();
		int k = 0;
		for (int l = 0; l < j; l++) {
			ViewState viewstate = (ViewState) items.get(l);
			if (viewstate.visibility == View.GONE)
				continue;
			if (k == i)
				return viewstate;
			k++;
		}

		return null;
	}

	public long getItemId(int i) {
		Object obj = getItem(i);
		if (obj != null)
			return items.indexOf(obj);
		else
			return -1L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		View view1;
		// A recycled row is reused as it is. A new row is inflated without a parent.
		if (view == null)
			view1 = host.inflater.inflate(R.layout.menu_grid_item, null);
		else
			view1 = view;
		ViewState viewstate = (ViewState) getItem(i);
		((TextView) view1.findViewById(R.id.menu_item_text)).setText(viewstate.text);
		if (viewstate.iconId != 0) {
			((ImageView) view1.findViewById(R.id.menu_item_icon)).setImageResource(viewstate.iconId);
			((ImageView) view1.findViewById(R.id.menu_item_icon)).setVisibility(View.VISIBLE);
		} else
			((ImageView) view1.findViewById(R.id.menu_item_icon)).setVisibility(View.GONE);
		// The tag holds the ViewState's own index field, not the adapter position.
		view1.setTag(Integer.valueOf(viewstate.index));
		view1.setEnabled(viewstate.enabled);
		view1.setFocusable(viewstate.enabled);
		// On a disabled row the icon is dimmed to alpha 101 out of 255, and enabled rows restore
		// it to 255.
		if (!viewstate.enabled)
			((ImageView) view1.findViewById(R.id.menu_item_icon)).setAlpha(101);
		else
			((ImageView) view1.findViewById(R.id.menu_item_icon)).setAlpha(255);
		// A new listener is attached on every bind, so a recycled row always acts on its current
		// ViewState.
		view1.setOnClickListener(new MenuItemClickListener(this, viewstate));
		return view1;
	}
}
