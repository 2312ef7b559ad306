/*
 * Shows LocalVideoItem entries as rows of R.layout.itemlayout. Each row's five views are kept in a
 * view holder stored as the row's tag, so recycled rows skip the inflate and the lookups.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;

/**
 * List adapter whose items must all be LocalVideoItem; any other type fails with ClassCastException in
 * getView.
 */
public class LocalVideoAdapter extends BaseAdapter {
  Context mContext = null;
  ArrayList items = null;

  public LocalVideoAdapter(Context context, ArrayList items) {
    super();
    this.mContext = context;
    // The list is held as given, not copied.
    this.items = items;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every item reports id 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    View view = convertView;
    LocalVideoViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(this.mContext).inflate(R.layout.itemlayout, null);
      holder = new LocalVideoViewHolder(this);
      holder.iconView = (ImageView) view.findViewById(R.id.icon);
      holder.sizeView = (TextView) view.findViewById(R.id.size);
      holder.countView = (TextView) view.findViewById(R.id.count);
      holder.nameView = (TextView) view.findViewById(R.id.name);
      holder.timeView = (TextView) view.findViewById(R.id.time);

      view.setTag(holder);
    } else {
      holder = (LocalVideoViewHolder) convertView.getTag();
    }
    holder.iconView.setImageBitmap(((LocalVideoItem) this.items.get(position)).getThumbnail());
    holder.sizeView.setText(((LocalVideoItem) this.items.get(position)).getTitle());
    // A zero duration leaves the count view blank instead of showing a formatted 0.
    if (((LocalVideoItem) this.items.get(position)).getDuration() == 0) {
      holder.countView.setText("");
    } else {
      holder.countView.setText(Utils.formatDuration(((LocalVideoItem) this.items.get(position)).getDuration()));
    }
    String text = ((LocalVideoItem) this.items.get(position)).getSubtitle();
    // The name view gets the subtitle up to and including its last '/'. For example,
    // "/sdcard/v/a.mp4" gives "/sdcard/v/". Without a '/', lastIndexOf gives -1, pos becomes 0 and
    // the result is an empty string. The subtitle must not be null.
    int pos = text.lastIndexOf("/") + 1;
    holder.nameView.setText(text.substring(0, pos));
    holder.timeView.setText(text);
    return view;
  }
}
