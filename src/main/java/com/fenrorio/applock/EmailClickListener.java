/*
 * Click handler for the About screen's email button. It builds an ACTION_SENDTO mailto intent with
 * the app name as subject and starts it. If no activity can handle the intent, startActivity
 * throws ActivityNotFoundException, and a short toast appears instead of a crash.
 */
package com.fenrorio.applock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class EmailClickListener implements View.OnClickListener {
	final AboutActivity activity;

	EmailClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens a mail composer addressed to the support address, with the app's name as subject.
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@example.com"));
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "No mail app is available on this device.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
