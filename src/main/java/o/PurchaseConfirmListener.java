package o;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Continue in the Pro dialog: opens the Pro version's store page.
 */
public class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	protected final Activity activity;

	public PurchaseConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + IntentExtras.PACKAGE_NAME)));
	}
}
