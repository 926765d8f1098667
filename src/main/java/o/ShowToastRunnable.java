/*
 * Runnable that shows its message as a short toast. Run it on the UI thread, since a toast needs a
 * looper thread.
 */
package o;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast with the message.
 */
public class ShowToastRunnable implements Runnable {
	private final Activity activity;
	private final String message;

	public ShowToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
