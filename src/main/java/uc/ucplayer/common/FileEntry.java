/*
 * Wraps a File for a FileListAdapter with selection state and a sort key, ordering directories
 * before files and then by case-insensitive name.
 */
package uc.ucplayer.common;

import java.io.File;

public class FileEntry implements Comparable {
	public static final int DEFAULT_PRIORITY = -2;
	final FileListAdapter owner;
	public File file;
	public int priority;
	public boolean selected;
	public int selection;
	private int sortKey;

	public FileEntry(FileListAdapter owner1, File entry){
		owner = owner1;
		selected = false;
		selection = 0;
		file = entry;
		priority = 0;
		// directories get a smaller key so they sort before files
		sortKey = entry.isDirectory() ? 14680064 : 15728640;
		// priority is always 0 at this point, so later changes to the public priority field do not
		// move the entry in the sort.
		sortKey += priority;
	}

	/**
	 * Leaves file null and sortKey 0, which sorts this entry ahead of every entry built from a
	 * File.
	 */
	public FileEntry(FileListAdapter owner1){
		owner = owner1;
		selected = false;
		selection = 0;
		priority = DEFAULT_PRIORITY;
		sortKey = 0;
	}

	/**
	 * Sort keys are compared first: a directory against a file gives 14680064 - 15728640 =
	 * -1048576, so the directory comes first. Equal keys fall back to the file names.
	 */
	public int compareEntries(FileEntry entry){

		int i = sortKey - entry.sortKey;
		if (i == 0)
			i = file.getName().compareToIgnoreCase(entry.file.getName());
		return i;
	}

	public int getSelection(){
		return selection;
	}

	public boolean isSelected(){
		return selected;
	}

	public File getFile(){
		return file;
	}

	public void toggleSelected(){
		if (!selected){
			selected = true;
			return;
		}
		selected = false;
	}

	public int compareTo(Object obj){
		return compareEntries((FileEntry)obj);
	}

	public void setSelected(boolean select){
		selected = select;
	}

	public void setSelection(int select){
		selection = select;
	}
}
