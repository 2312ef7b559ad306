/*
 * Represents one media list entry and loads its thumbnail when constructed: from the given path,
 * else from a file named after fileName in the app's navigation image directory, else the shared
 * logo. The loaded flag records that an own bitmap was decoded, so loadThumbnail() won't decode
 * again and recycleThumbnail() can free it while leaving the shared logo alone. Static helpers
 * decode a raw pixel dump, scale an image file to the mosaic size from resources, and stack
 * bitmaps.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import uc.ucplayer.R;
import uc.ucplayer.UcplayerApp;

/**
 * List entry with a title, duration and thumbnail. When no thumbnail can be decoded, the shared app
 * logo bitmap is used instead.
 */
public class MediaEntry {
	protected Bitmap thumbnail;
	protected String filePath = "";
	protected String title = null;
	protected int duration = 0;
	protected String subtitle = null;
	protected String fileName = "";
	protected boolean loaded = false;
	protected Context mContext;

	public MediaEntry(Context context, String thumbnailPath, String title, int duration, String subTitle, String fileName) {
		mContext = context;
		this.title = title;
		this.duration = duration;
		this.subtitle = subTitle;
		this.fileName = fileName;
		UcplayerApp app = (UcplayerApp) mContext.getApplicationContext();
		// With no path given, the file is looked up by name, e.g. naviImagesDir "/d" and fileName
		// "a.jpg" give "/d/a.jpg"; filePath keeps that path even when the logo ends up being used.
		if (thumbnailPath != null && !thumbnailPath.equals("")) {
			loadThumbnail(thumbnailPath);
		} else {
			filePath = app.naviImagesDir + "/" + fileName;
			File file = new File(filePath);
			if (file.exists()) {
				loadThumbnail(filePath);
			} else {
				thumbnail = UcplayerApp.logoBitmap;
			}
		}
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	// reads a raw 130x90 pixel dump (4 bytes per pixel) into a bitmap
	public static Bitmap decodeRawBitmap(String path) {
		Bitmap bit = null;
		int width = 130;
		int height = 90;
		bit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		File fin = new File(path);
		int bitByteSize = (int) fin.length();
		if (bitByteSize == 0) {
			return null;
		}
		// One ARGB int per 4 bytes; a trailing remainder of fewer than 4 bytes is ignored.
		int[] bitInt = new int[bitByteSize / 4];
		byte[] bitArray = new byte[bitByteSize];
		FileInputStream finStream;
		try {
			finStream = new FileInputStream(fin);
			while (finStream.read(bitArray) >= 0) {
			}

			finStream.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int index = 0; index < bitByteSize / 4; index++) {
			// Packs the 4 bytes little-endian, so byte 3 becomes alpha: bytes 0x10, 0x20, 0x30,
			// 0xFF give 0xFF302010. The masks, and the shift up followed by a logical shift down,
			// strip the sign extension of the signed bytes.
			bitInt[index] = (bitArray[4 * index] & 0xff) | (bitArray[4 * index + 1] << 8 & 0xff00)
					| (bitArray[4 * index + 2] << 24 >>> 8) | (bitArray[4 * index + 3] << 24);
		}

		Canvas canvas = new Canvas(bit);
		try {
			// Draws the ints as rows 130 wide with alpha ignored; an exception here is printed and
			// the bitmap is still returned.
			canvas.drawBitmap(bitInt, 0, 130, 0, 0, 130, 90, false, new Paint());
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		canvas.save();
		canvas.restore();
		return bit;
	}

	public String getFilePath() {
		return filePath;
	}

	public void recycleThumbnail() {
		// The logo is shared by all entries that fall back to it, so only a bitmap this entry
		// decoded is recycled; clearing loaded lets loadThumbnail() decode again.
		if (thumbnail != null) {
			if (thumbnail != UcplayerApp.logoBitmap) {
				thumbnail.recycle();
				thumbnail = null;
				loaded = false;
			}
		}
	}

	/**
	 * The output has the size of srcMap, with coverMap drawn at the origin over it and the logo on
	 * top; logo and coverMap must not be null. For a 200x100 source and a 50x20 logo, the logo
	 * lands at x = 150/5 = 30, y = 80*4/5 = 64.
	 */
	public static Bitmap overlayBitmaps(Bitmap srcMap, Bitmap logo, Bitmap coverMap) {
		if (srcMap == null) {
			return null;
		}
		int targetW = srcMap.getWidth();
		int targetH = srcMap.getHeight();
		int logoW = logo.getWidth();
		int logoH = logo.getHeight();
		int coverW = coverMap.getWidth();
		int coverH = coverMap.getHeight();

		Paint paint = new Paint();
		Bitmap retMap = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(retMap);
		canvas.drawBitmap(srcMap, 0, 0, paint);
		canvas.drawBitmap(coverMap, 0, 0, paint);
		canvas.drawBitmap(logo, (targetW - logoW) / 5, (targetH - logoH) * 4 / 5, paint);
		canvas.save();
		canvas.restore();
		return retMap;
	}

	public String getTitle() {
		return title;
	}

	public int getDuration() {
		return duration;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getFileName() {
		return fileName;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public static Bitmap decodeScaledBitmap(String path, Context context) {
		Bitmap rawBitmap = BitmapFactory.decodeFile(path);
		if (rawBitmap == null) {
			return null;
		}

		int srcW = rawBitmap.getWidth();
		int srcH = rawBitmap.getHeight();
		int thumbW = (int) context.getResources().getDimension(R.dimen.video_mosaic_side);
		int thumbH = (int) context.getResources().getDimension(R.dimen.video_mosaic_height);

		// Each axis is scaled on its own to the mosaic dimensions, so the aspect ratio is not
		// kept: a 260x90 image with a 130x90 mosaic gets factors 0.5 and 1.0.
		float scaleW = (float) thumbW / srcW;
		float scaleH = (float) thumbH / srcH;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleW, scaleH); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(rawBitmap, 0, 0, srcW, srcH, matrix, true);
		// A bitmap already of the mosaic size comes back as itself, and is kept.
		if (resizeBmp != rawBitmap)
			rawBitmap.recycle();

		return resizeBmp;

	}

	public void loadThumbnail(String thumbnailPath) {
		// set the thumbnail of the new entry
		if (!loaded) {
			filePath = thumbnailPath;
			thumbnail = decodeScaledBitmap(filePath, mContext);
			// On failure loaded stays false, so a later call tries the file again.
			if (thumbnail == null) {
				thumbnail = UcplayerApp.logoBitmap;
			} else {
				loaded = true; // set the flag loaded
			}

		}
	}
}
