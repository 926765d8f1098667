package o;

import com.dalbevex.android.bibliaenespanol.DiasPlanActivity;

/**
 * The toast of the plan's days.
 */
public class PlanToastRunnable extends ShowToastRunnable {

	public PlanToastRunnable(DiasPlanActivity activity, String message) {
		super(activity, message);
	}
}
