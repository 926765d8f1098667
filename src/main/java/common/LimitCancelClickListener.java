package common;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import o.PurchaseCancelListener;

/**
 * Cancel in the favorites limit dialog.
 */
public class LimitCancelClickListener extends PurchaseCancelListener {

	public LimitCancelClickListener(VersiculosPlanActivity activity) {
		super(activity);
	}
}
