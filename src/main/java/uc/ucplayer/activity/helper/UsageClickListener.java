/*
 * Turns taps on the three contact views into system intents: the phone text becomes a dial
 * request, the web text a view request and the email text a mail-compose request, each built from
 * the text currently shown.
 */
package uc.ucplayer.activity.helper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UsageClickListener implements View.OnClickListener {
	final HelperUsageAct activity;

	UsageClickListener(HelperUsageAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		
		// The three checks are separate ifs, but v equals at most one of the fields, so a click
		// starts at most one intent.
		if ( v == activity.phoneView ) {
			String numbers = activity.phoneView.getText().toString();
			// Keeps the text before the first '(' and drops the first '-', e.g.
			// "0123-4567(office)" gives "01234567"; text with no '(' or no '-' before it makes
			// substring throw StringIndexOutOfBoundsException.
			String phone_num = numbers.substring(0,numbers.indexOf('('));
			int dash = phone_num.indexOf('-');
			String phone_sub1 = phone_num.substring(0,dash);
			dash++;
			String phone_sub2 = phone_num.substring(dash, phone_num.length() );

			Uri uri = Uri.parse("tel:" + phone_sub1 + phone_sub2);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			activity.startActivity(intent);
		}
		
		if ( v == activity.webView ) {
			String web = activity.webView.getText().toString();
			Uri uri = Uri.parse(web);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
		
		if ( v == activity.emailView ) {
			String email = activity.emailView.getText().toString();
			// A mailto: URI with ACTION_SENDTO targets apps that compose mail to that address.
			Uri uri = Uri.parse("mailto:"+ email);

			Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
			activity.startActivity(intent);
		}
	}
}
