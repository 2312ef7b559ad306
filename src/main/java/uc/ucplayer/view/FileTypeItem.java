/*
 * Data for one file-type row: extension, a fileTypeNames index, the linked flag, and the adapter
 * that created it.
 */
package uc.ucplayer.view;

public class FileTypeItem {
	public String extension;
	
	public int typeIndex;
	
	public boolean linked;
	
	public boolean selected;
	
	final FileTypeAdapter owner;
	
	public FileTypeItem(FileTypeAdapter adapter) {
		owner = adapter;
	}
}
