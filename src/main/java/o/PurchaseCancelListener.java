package o;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancel in the Pro dialog: closes it.
 */
public class PurchaseCancelListener implements DialogInterface.OnClickListener {
	protected final Activity activity;

	public PurchaseCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
