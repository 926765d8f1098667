/*
 * Cancel listener of the Pro dialog, typed for the plan's days.
 */
package o;

import com.dalbevex.android.bibliaenespanol.DiasPlanActivity;

public class PlanPurchaseCancelListener extends PurchaseCancelListener {

	public PlanPurchaseCancelListener(DiasPlanActivity activity) {
		super(activity);
	}
}
