/*
 * Continue listener of the Pro dialog, typed for the plan's days.
 */
package o;

import com.dalbevex.android.bibliaenespanol.DiasPlanActivity;

public class PlanPurchaseConfirmListener extends PurchaseConfirmListener {

	public PlanPurchaseConfirmListener(DiasPlanActivity activity) {
		super(activity);
	}
}
