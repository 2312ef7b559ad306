package uc.ucplayer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import uc.ucplayer.common.PlayListItemData;

/**
 * The play history: one item per key (mFile: a local path or a vid`q key), the most recently
 * played first. It is kept in memory and saved as dataDir/playhis.dat: an int count, then per
 * item mTitle, mFile, mSrcType, mImagePath, mStartPlayTime (UTF), mTotalTime, mPlayedTime,
 * mSize (int), mHardDecode, mFullScreen (boolean), written with DataOutputStream.
 */
public class PlayHistory {

	public static final String FILE_NAME = "playhis.dat";

	private final ArrayList<PlayListItemData> items = new ArrayList<PlayListItemData>();

	/**
	 * Stream URL → history key. An online video played through Android's player is inserted
	 * under its vid`q key, but its played time is reported under the stream URL.
	 */
	private final HashMap<String, String> urlKeys = new HashMap<String, String>();

	synchronized PlayListItemData find( String key ){
		for ( PlayListItemData item : items ){
			if ( item.mFile.equals(key) )
				return item;
		}
		return null;
	}

	/**
	 * Adds the item, or updates it and moves it to the top; its played time is kept.
	 */
	public synchronized boolean insert( String title, String key, String srcType, int totalTime,
			boolean hardDecode, boolean fullScreen, String imagePath ){
		PlayListItemData item = find(key);
		if ( item == null ){
			item = new PlayListItemData();
			item.mFile = key;
		}
		else {
			items.remove(item);
		}
		item.mTitle = title;
		item.mSrcType = srcType;
		item.mTotalTime = totalTime;
		item.mHardDecode = hardDecode;
		item.mFullScreen = fullScreen;
		item.mImagePath = imagePath;
		item.mStartPlayTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		items.add(0, item);
		return true;
	}

	/**
	 * Records which history key a stream URL was resolved from.
	 */
	public synchronized void mapUrl( String streamUrl, String key ){
		urlKeys.put(streamUrl, key);
	}

	/**
	 * key is the item's key or a stream URL recorded by mapUrl.
	 */
	public synchronized boolean setPlayedTime( String key, int sec ){
		PlayListItemData item = find(key);
		if ( item == null && urlKeys.containsKey(key) )
			item = find(urlKeys.get(key));
		if ( item == null )
			return false;
		item.mPlayedTime = sec;
		return true;
	}

	/**
	 * The items, most recently played first; null when there are none.
	 */
	public synchronized PlayListItemData[] query(){
		return items.isEmpty() ? null : items.toArray(new PlayListItemData[items.size()]);
	}

	/**
	 * key 1 sorts by play time, 0 being the oldest first and 1 the most recent first (the
	 * stored order); key 2 by title, 0 from A to Z and 1 from Z to A. Null when there are none.
	 */
	public synchronized PlayListItemData[] sort( int key, int order ){
		if ( items.isEmpty() )
			return null;
		ArrayList<PlayListItemData> sorted = new ArrayList<PlayListItemData>(items);
		if ( key == 2 ){
			Collections.sort(sorted, new Comparator<PlayListItemData>() {
				@Override
				public int compare( PlayListItemData a, PlayListItemData b ){
					return a.mTitle.compareToIgnoreCase(b.mTitle);
				}
			});
		}
		if ( order == (key == 2 ? 1 : 0) )
			Collections.reverse(sorted);
		return sorted.toArray(new PlayListItemData[sorted.size()]);
	}

	public synchronized boolean delete( String key ){
		PlayListItemData item = find(key);
		return item != null && items.remove(item);
	}

	public synchronized boolean clear(){
		items.clear();
		return true;
	}

	/**
	 * Replaces the items with those saved in dir; none when nothing was saved.
	 */
	public synchronized void load( String dir ){
		items.clear();
		File file = new File(dir, FILE_NAME);
		if ( !file.exists() )
			return;
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				int n = in.readInt();
				for ( int i = 0; i < n; i++ ){
					PlayListItemData item = new PlayListItemData();
					item.mTitle = in.readUTF();
					item.mFile = in.readUTF();
					item.mSrcType = in.readUTF();
					item.mImagePath = in.readUTF();
					item.mStartPlayTime = in.readUTF();
					item.mTotalTime = in.readInt();
					item.mPlayedTime = in.readInt();
					item.mSize = in.readInt();
					item.mHardDecode = in.readBoolean();
					item.mFullScreen = in.readBoolean();
					items.add(item);
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized boolean save( String dir ){
		try {
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(new File(dir, FILE_NAME))));
			try {
				out.writeInt(items.size());
				for ( PlayListItemData item : items ){
					out.writeUTF(text(item.mTitle));
					out.writeUTF(text(item.mFile));
					out.writeUTF(text(item.mSrcType));
					out.writeUTF(text(item.mImagePath));
					out.writeUTF(text(item.mStartPlayTime));
					out.writeInt(item.mTotalTime);
					out.writeInt(item.mPlayedTime);
					out.writeInt(item.mSize);
					out.writeBoolean(item.mHardDecode);
					out.writeBoolean(item.mFullScreen);
				}
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	static String text( String s ){
		return s == null ? "" : s;
	}
}
