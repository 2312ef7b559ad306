/*
 * Backs a list of file-extension rows, each showing the extension, its type name and whether it is
 * linked, with a checkbox. The constructor seeds two FileTypeItem rows: mp3 as audio and linked,
 * avi as video and not linked. getView inflates filetype_row once per recycled view and keeps a
 * FileTypeHolder in the view's tag, so later calls only rebind text and the checkbox from the item
 * at that position. The holder also handles checkbox clicks, and that handler changes only the
 * label text. typeIndex indexes fileTypeNames, so it must be TYPE_AUDIO or TYPE_VIDEO.
 */
package uc.ucplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import uc.ucplayer.R;

public class FileTypeAdapter extends BaseAdapter {
	
	public static final int TYPE_AUDIO = 0;
	public static final int TYPE_VIDEO = 1;
	
	public static final String[] fileTypeNames = {
		"音频文件",
		"视频文件"
	};
	
	/**
	 * Index 0 is shown for a linked item and index 1 for an unlinked one, here and in
	 * FileTypeHolder.
	 */
	public static final String[] linkLabels = { "关联", "不关联" };
	
	private LayoutInflater inflater;
	
	public ArrayList items;
	
	public FileTypeAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		FileTypeItem item0 = new FileTypeItem(this);
		FileTypeItem item1 = new FileTypeItem(this);
		item0.extension = "mp3";
		item0.typeIndex = TYPE_AUDIO;
		item0.linked = true;
		item1.extension = "avi";
		item1.typeIndex = TYPE_VIDEO;
		item1.linked = false;
		items.add(item0);
		items.add(item1);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null here and -1 from getItemId instead of an exception.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		if (position >= 0 && position < items.size()) {
			return position;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileTypeHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.filetype_row, null);
			holder = new FileTypeHolder(this);
			
			holder.extensionText = (TextView) convertView.findViewById(R.id.extension);
			holder.typeText = (TextView) convertView.findViewById(R.id.filetype);
			holder.linkText = (TextView) convertView.findViewById(R.id.associate);
			holder.linkCheck = (CheckBox) convertView.findViewById(R.id.assoc_checkbox);
			
			// One listener per recycled row view; it reads that row's checkbox, so it still works
			// after the row is rebound to another item.
			holder.linkCheck.setOnClickListener(holder);
			
			convertView.setTag(holder);
		}
		else {
			holder = (FileTypeHolder) convertView.getTag();
		}
		
		FileTypeItem item = (FileTypeItem) items.get(position);
		
		holder.extensionText.setText(item.extension);
		holder.typeText.setText(fileTypeNames[item.typeIndex]);
		boolean checked = item.linked;
		if (checked) {
			holder.linkText.setText(linkLabels[0]);
		}
		else {
			holder.linkText.setText(linkLabels[1]);
		}
		holder.linkCheck.setChecked(checked);
		return convertView;
	}

}
