package common;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import o.PurchaseCancelListener;

/**
 * Cancel in the verse screen's Pro dialog.
 */
public class CancelBuyProClickListener extends PurchaseCancelListener {

	public CancelBuyProClickListener(VersiculosPlanActivity activity) {
		super(activity);
	}
}
