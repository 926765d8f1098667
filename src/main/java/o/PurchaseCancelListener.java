package o;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel in the Pro dialog: closes it.
 */
public class PurchaseCancelListener implements DialogInterface.OnClickListener {

	/**
	 * The activity is the dialog's; closing the dialog needs nothing of it.
	 */
	public PurchaseCancelListener(Activity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
