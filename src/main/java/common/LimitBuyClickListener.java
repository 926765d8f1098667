package common;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import o.PurchaseConfirmListener;

/**
 * Buy in the favorites limit dialog: opens the store page.
 */
public class LimitBuyClickListener extends PurchaseConfirmListener {

	public LimitBuyClickListener(VersiculosPlanActivity activity) {
		super(activity);
	}
}
