/*
 * A diagnostic screen. onCreate shows the info_activity layout and reads the raw resource test to
 * its end, printing the running byte count and showing a toast with the total. queryProviderInfo
 * queries five paths under one content-provider authority and shows each returned column in a
 * toast, or "cursor == null" when a query returns no cursor.
 */
package uc.ucplayer.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import uc.ucplayer.R;

public class aaa extends Activity {
	
	private final String TAG = "aaa test";
	
	/**
	 * Each query reads the first row only; the four single-column queries and the combined one
	 * reuse uri, data and c in turn.
	 */
	private void queryProviderInfo(){
		Uri uri = Uri.parse("content://uc.ucplayer.provider.InfoProvider/getversion");
		String data = "";
		ContentResolver cr = getContentResolver();
		Cursor c = cr.query(uri, null, null, null, null);
		 if (c != null) { 
		      c.moveToFirst();
		      int ncolumn = c.getColumnCount();
		      data = c.getString(c.getColumnIndex("version"));
		      c.close();
		      // The toast is built as LENGTH_LONG but setDuration changes it to LENGTH_SHORT; it
		      // is centred, with its default offsets halved.
		      Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 } else {
			 Toast toast=Toast.makeText(getApplicationContext(),"cursor == null", Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 }
		
		uri = Uri.parse("content://uc.ucplayer.provider.InfoProvider/getpfid");
		data = "";
		c = cr.query(uri, null, null, null, null);
		 if (c != null) { 
		      c.moveToFirst();
		      int ncolumn = c.getColumnCount();
		      data = c.getString(c.getColumnIndex("pfid"));
		      c.close();
		      Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 } else {
			 Toast toast=Toast.makeText(getApplicationContext(),"cursor == null", Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 }
		
		uri = Uri.parse("content://uc.ucplayer.provider.InfoProvider/getsupport");
		data = "";
		c = cr.query(uri, null, null, null, null);
		 if (c != null) { 
		      c.moveToFirst();
		      int ncolumn = c.getColumnCount();
		      data = c.getString(c.getColumnIndex("support"));
		      c.close();
		      Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 } else {
			 Toast toast=Toast.makeText(getApplicationContext(),"cursor == null", Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 }
		
		uri = Uri.parse("content://uc.ucplayer.provider.InfoProvider/getproviderversion");
		data = "";
		c = cr.query(uri, null, null, null, null);
		 if (c != null) { 
		      c.moveToFirst();
		      int ncolumn = c.getColumnCount();
		      data = c.getString(c.getColumnIndex("providerversion"));
		      c.close();
		      Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 } else {
			 Toast toast=Toast.makeText(getApplicationContext(),"cursor == null", Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 }
		
		// The four columns are joined with no separator, e.g. "a", "b", "c" and "d" show as
		// "abcd".
		uri = Uri.parse("content://uc.ucplayer.provider.InfoProvider/getall");
		data = "";
		c = cr.query(uri, null, null, null, null);
		 if (c != null) { 
		      c.moveToFirst();
		      int ncolumn = c.getColumnCount();
		      String temp;
		      temp = c.getString(c.getColumnIndex("version"));
		      data = data+temp;
		      temp = c.getString(c.getColumnIndex("pfid"));
		      data = data+temp;
		      temp = c.getString(c.getColumnIndex("support"));
		      data = data+temp;
		      temp = c.getString(c.getColumnIndex("providerversion"));
		      data = data+temp;
		      c.close();
		      Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 } else {
			 Toast toast=Toast.makeText(getApplicationContext(),"cursor == null", Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		 }
		
	}
	
	/**
	 * Reads in 1444-byte chunks and prints the running total after each read; e.g. a 3000-byte
	 * resource read in full chunks prints 1444, 2888 and 3000.
	 */
	private void checkRawResource(){
		
		try{
			InputStream is =
	                this.getResources().openRawResource(R.raw.test);
	            byte[] buffer = new byte[1444];
	            int amount = 0, sum=0;
	            try {
	                while ((amount = is.read(buffer)) != -1) {
	                	sum+=amount;
	                    System.out.println(sum);
	                }
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	            is.close();
	            // A second, separate handle from openRawResourceFd supplies the descriptor;
	            // concatenating buffer shows the array's identity string, not its bytes.
	            String data = "check data finished fd "+this.getResources().openRawResourceFd(R.raw.test).getFileDescriptor()+" bytesum "+sum+"buffer "+buffer;
	            Toast toast=Toast.makeText(getApplicationContext(),data, Toast.LENGTH_LONG);
			      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
			      toast.setDuration(Toast.LENGTH_SHORT);
			      toast.show();
		}catch(Exception e){
			
			Toast toast=Toast.makeText(getApplicationContext(),"check data error "+e.toString(), Toast.LENGTH_LONG);
		      toast.setGravity(Gravity.CENTER,toast.getXOffset()/2, toast.getYOffset()/2);
		      toast.setDuration(Toast.LENGTH_SHORT);
		      toast.show();
		}
		
	}
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);
        // Only the raw-resource check runs when the screen opens.
        checkRawResource();
    }
}
