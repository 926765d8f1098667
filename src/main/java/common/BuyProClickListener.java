package common;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import o.PurchaseConfirmListener;

/**
 * Continue in the verse screen's Pro dialog: opens the store page.
 */
public class BuyProClickListener extends PurchaseConfirmListener {

	public BuyProClickListener(VersiculosPlanActivity activity) {
		super(activity);
	}
}
