package uc.ucplayer;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.VideoInfo;

/**
 * The local-video list: one item per file path, in the order the user keeps. Duration, size and
 * pictures come from Android's MediaMetadataRetriever. It is kept in memory and saved as
 * dataDir/localvideo.dat: an int count, the last local id given, then per item mFile, mTitle,
 * mMediaType, mImagePath, mLocalVid (UTF), mTotalTime, mSize, mLastModified, mImageExist,
 * mPlayedTime (int), written with DataOutputStream.
 */
public class LocalVideoList {

	public static final String FILE_NAME = "localvideo.dat";

	/**
	 * Pictures are saved at the size of the list's thumbnails.
	 */
	static final int PICTURE_WIDTH = 130;
	static final int PICTURE_HEIGHT = 90;

	private final ArrayList<PlayListItemData> items = new ArrayList<PlayListItemData>();

	/**
	 * Local ids are numbers given in insertion order and never reused.
	 */
	private int lastVid = 0;

	private PlayListItemData find( String path ){
		for ( PlayListItemData item : items ){
			if ( item.mFile.equals(path) )
				return item;
		}
		return null;
	}

	/**
	 * Adds the file at the end unless it is listed already. The title is the file name without
	 * its extension.
	 */
	public void insert( String path ){
		synchronized (this) {
			if ( find(path) != null )
				return;
		}
		File file = new File(path);
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		PlayListItemData item = new PlayListItemData();
		item.mFile = path;
		item.mTitle = dot > 0 ? name.substring(0, dot) : name;
		item.mMediaType = dot > 0 ? name.substring(dot + 1).toLowerCase() : "";
		item.mSize = (int) file.length();
		item.mLastModified = (int) (file.lastModified() / 1000);
		item.mTotalTime = readVideoInfo(path).mVideoDur;
		item.mImagePath = "";
		synchronized (this) {
			if ( find(path) != null )
				return;
			item.mLocalVid = String.valueOf(++lastVid);
			items.add(item);
		}
	}

	/**
	 * Takes the file off the list; the file itself stays.
	 */
	public synchronized void delete( String path ){
		PlayListItemData item = find(path);
		if ( item != null )
			items.remove(item);
	}

	/**
	 * The list in its order, mMediaIndex giving each item's position.
	 */
	public synchronized PlayListItemData[] getList(){
		for ( int i = 0; i < items.size(); i++ )
			items.get(i).mMediaIndex = i;
		return items.toArray(new PlayListItemData[items.size()]);
	}

	/**
	 * Puts the listed items in the order of paths; items that paths does not name follow in
	 * their former order, paths that are not listed are passed over.
	 */
	public synchronized boolean sort( String[] paths ){
		ArrayList<PlayListItemData> sorted = new ArrayList<PlayListItemData>();
		for ( String path : paths ){
			PlayListItemData item = find(path);
			if ( item != null && !sorted.contains(item) )
				sorted.add(item);
		}
		for ( PlayListItemData item : items ){
			if ( !sorted.contains(item) )
				sorted.add(item);
		}
		items.clear();
		items.addAll(sorted);
		return true;
	}

	/**
	 * Saves a frame of the video as a JPEG picture imagesDir/name (name defaults to the video's
	 * file name) and returns the video's item with mImagePath and mImageExist 1. Where the
	 * platform gives no frame, the item keeps mImageExist 0 and an empty mImagePath.
	 */
	public PlayListItemData askForPicture( String path, String name, String imagesDir ){
		PlayListItemData item;
		synchronized (this) {
			item = find(path);
		}
		if ( item == null ){
			item = new PlayListItemData();
			item.mFile = path;
			item.mImagePath = "";
		}
		if ( item.mImageExist == 1 && new File(item.mImagePath).exists() )
			return item;
		Bitmap frame = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			frame = retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			release(retriever);
		}
		if ( frame == null )
			return item;
		File picture = new File(imagesDir, name != null && !name.equals("") ? name : new File(path).getName());
		picture.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(picture);
			try {
				Bitmap.createScaledBitmap(frame, PICTURE_WIDTH, PICTURE_HEIGHT, true)
						.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return item;
		}
		synchronized (this) {
			item.mImagePath = picture.getPath();
			item.mImageExist = 1;
		}
		return item;
	}

	/**
	 * The picture the app holds for a history key: the local list's picture of that path, or
	 * the one downloaded for the vid of a vid`q key; "" when there is none.
	 */
	public synchronized String pictureOf( String key, String imagesDir ){
		PlayListItemData item = find(key);
		if ( item != null )
			return item.mImagePath;
		int mark = key.indexOf('`');
		if ( mark > 0 && new File(imagesDir, key.substring(0, mark)).exists() )
			return new File(imagesDir, key.substring(0, mark)).getPath();
		return "";
	}

	/**
	 * Duration (s), size, resolution "W*H", bit rate and frame rate of a file; mImageFlag is 1
	 * when the list holds a picture of it.
	 */
	public VideoInfo getVideoInfo( String path ){
		VideoInfo info = readVideoInfo(path);
		synchronized (this) {
			PlayListItemData item = find(path);
			info.mImageFlag = item != null ? item.mImageExist : 0;
		}
		return info;
	}

	static VideoInfo readVideoInfo( String path ){
		VideoInfo info = new VideoInfo();
		info.mVideoSize = (int) new File(path).length();
		info.mVideoResolution = "";
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			int durationMs = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			int frames = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
			int width = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			int height = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			info.mVideoDur = durationMs / 1000;
			info.mVideoBps = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
			info.mVideoFps = durationMs > 0 ? (int) (frames * 1000L / durationMs) : 0;
			if ( width > 0 )
				info.mVideoResolution = width + "*" + height;
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			release(retriever);
		}
		return info;
	}

	static int number( String value ){
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	static void release( MediaMetadataRetriever retriever ){
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the list with the one saved in dir; empty when nothing was saved.
	 */
	public synchronized void load( String dir ){
		items.clear();
		lastVid = 0;
		File file = new File(dir, FILE_NAME);
		if ( !file.exists() )
			return;
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				int n = in.readInt();
				lastVid = in.readInt();
				for ( int i = 0; i < n; i++ ){
					PlayListItemData item = new PlayListItemData();
					item.mFile = in.readUTF();
					item.mTitle = in.readUTF();
					item.mMediaType = in.readUTF();
					item.mImagePath = in.readUTF();
					item.mLocalVid = in.readUTF();
					item.mTotalTime = in.readInt();
					item.mSize = in.readInt();
					item.mLastModified = in.readInt();
					item.mImageExist = in.readInt();
					item.mPlayedTime = in.readInt();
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
				out.writeInt(lastVid);
				for ( PlayListItemData item : items ){
					out.writeUTF(PlayHistory.text(item.mFile));
					out.writeUTF(PlayHistory.text(item.mTitle));
					out.writeUTF(PlayHistory.text(item.mMediaType));
					out.writeUTF(PlayHistory.text(item.mImagePath));
					out.writeUTF(PlayHistory.text(item.mLocalVid));
					out.writeInt(item.mTotalTime);
					out.writeInt(item.mSize);
					out.writeInt(item.mLastModified);
					out.writeInt(item.mImageExist);
					out.writeInt(item.mPlayedTime);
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
}
