/*
 * Lists one directory for browsing: its non-hidden subdirectories and the files UcplayerApp
 * accepts as video. Each entry is wrapped in a FileEntry with a selection state of 0, 1 or 2,
 * taken from FileTreeScanner's static state. setDirectory rebuilds and sorts the entry array, then
 * notifies the view. getView renders each row with a folder or video icon and a selection icon,
 * and every row's selection icon shares one click listener.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;

public class FileListAdapter extends BaseAdapter
{
    public static final String[] UNITS = new String[]{"byte", "KB", "MB", "GB"};
    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Null when no valid directory is set, and getDirectory then returns null.
     */
    File currentDir;
    /**
     * Null for an invalid or unlistable directory, or one with no matching entries. getCount
     * treats null as zero rows.
     */
    private FileEntry[] items;

    public FileListAdapter(Context context) {
        super();
        this.mContext = context;
        inflater =  LayoutInflater.from(context);
    }

    public void setDirectory(final File dir) {
        // A null, missing or non-directory path falls to the else branch, which clears the list
        // rather than keeping the old one.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            currentDir = dir;
            items = null;
            final File[] entries = dir.listFiles();
            if (entries != null) {
                final int count = entries.length;
                // The first pass records the indexes of accepted entries, so the FileEntry array
                // below can be allocated at its exact size nd.
                final int[] tmpIdx = new int[count];
                int nd = 0;
                for (int i=0; i < count; i++) {
                    if (entries[i].isHidden()) {
                        continue;
                    }
                    if (entries[i].isDirectory()) {
                        tmpIdx[nd] = i;
                        nd++;
                    }  else if (UcplayerApp.isVideoFile(mContext, entries[i])) {
                        tmpIdx[nd] = i;
                        nd++;
                    }
                }

                if (nd > 0) {
                    items = new FileEntry[nd];
                    for (int i=0; i < nd; i++) {
                        items[i] = new FileEntry(this, entries[tmpIdx[i]]);
                        // The state is 2 whenever the scanner's last state is STATE_LEAF or the
                        // bare file name is in leafNames. Otherwise it is 1 if the name is in
                        // dirNames, else 0. Names are matched without their path, so equal names
                        // in different folders get the same state.
                        if (FileTreeScanner.lastState != FileTreeScanner.STATE_LEAF
                                && !FileTreeScanner.leafNames.contains(items[i].file.getName())) {
                            if (FileTreeScanner.dirNames.contains(items[i].file.getName())) {
                                items[i].setSelection(1);
                            } else {
                                items[i].setSelection(0);
                            }
                        } else {
                            items[i].setSelection(2);
                        }
                    }
                    // Sorts by FileEntry's own ordering after the states are set, so row positions
                    // follow that order rather than listFiles order.
                    Arrays.sort(items);
                }
            }
            this.notifyDataSetChanged();
        } else {
            currentDir = null;
            items = null;
            this.notifyDataSetChanged();
        }
    }

    public File getDirectory() {
        return currentDir;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int index) {
        return index < getCount() && getCount() != 0 ? items[index] : null;
    }

    @Override
    public long getItemId(int index) {
        return index < getCount() && getCount() != 0 ? index : -1L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FileEntry entry = (FileEntry)getItem(position);
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.file_list_item, null);
        } else {
            view = convertView;
        }

        TextView titleView = (TextView) view.findViewById(R.id.title);
        TextView selView = (TextView) view.findViewById(R.id.selection);
        TextView descView = (TextView) view.findViewById(R.id.description);
        ImageView fileImage = (ImageView) view.findViewById(R.id.image);
        ImageView selImage = (ImageView) view.findViewById(R.id.selection_icon);
        // The selection text view holds the state as a digit beside the matching icon.
        if (entry.getSelection() == 2) {
            selView.setText("2");
            selImage.setImageResource(R.drawable.list_icon_selected_all);
        } else if (entry.getSelection() == 1){
            selView.setText("1");
            selImage.setImageResource(R.drawable.list_icon_selected_mixed);
        } else {
            selView.setText("0");
            selImage.setImageResource(R.drawable.list_icon_unselectd);
        }
        selImage.setOnClickListener(selectClickListener);
        if (entry.file.isDirectory()) {
            titleView.setText(entry.file.getName());
            fileImage.setImageResource(R.drawable.folder);
        } else {
            titleView.setText(entry.file.getName());
            fileImage.setImageResource(R.drawable.video);
        }
        // Tags the row with its FileEntry so the entry can be recovered from the view.
        view.setTag(entry);
        return view;
    }

    View.OnClickListener selectClickListener = new LocalVideoClickListener(this);
}
