package common;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import o.ShowToastRunnable;

/**
 * The toast of the verse screen.
 */
public class ShowMessageRunnable extends ShowToastRunnable {

	public ShowMessageRunnable(VersiculosPlanActivity activity, String message) {
		super(activity, message);
	}
}
