/*
 * Queries the player's info provider through the application's ContentResolver, which resolves the
 * authority to the provider declared in the manifest. The getall path gives exactly one row whose
 * columns are all read as strings. A path the provider does not know makes the query throw
 * IllegalArgumentException.
 */
package uc.ucplayer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another app asks the player's info provider (declared in the manifest) for its data.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoProviderTest {

	ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	@Test
	public void aQueryReturnsTheRowOfItsPath() {
		Cursor all = resolver.query(Uri.parse("content://uc.ucplayer.provider.InfoProvider/getall"), null, null, null, null);
		// The row count is checked first, and moveToFirst must succeed before any column can be
		// read.
		assertEquals(1, all.getCount());
		assertTrue(all.moveToFirst());
		assertEquals("3.2.0.9", all.getString(all.getColumnIndex("version")));
		assertEquals("139", all.getString(all.getColumnIndex("pfid")));
		assertEquals("MP4,AVI,FLV,F4V,WMV,3GP,3GPP,MKV,RM,RMVB,RTSP", all.getString(all.getColumnIndex("support")));
		assertEquals("1", all.getString(all.getColumnIndex("providerversion")));
		assertEquals("1", all.getString(all.getColumnIndex("supportvideobase")));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownPathIsRefused() {
		// The exception comes from the query call itself; no cursor is returned.
		resolver.query(Uri.parse("content://uc.ucplayer.provider.InfoProvider/getsecret"), null, null, null, null);
	}
}
