/*
 * Dots popup for the plan's days screen. It adds no behaviour to the base class and only narrows
 * the activity to DiasPlanActivity.
 */
package o;

import android.view.View;

import com.dalbevex.android.bibliaenespanol.DiasPlanActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dots popup of the plan's days.
 */
public class PlanOverflowMenuListener extends OverflowMenuListener {

	public PlanOverflowMenuListener(DiasPlanActivity activity, ArrayList<HashMap<String, String>> rows, String[] from,
			int[] to, View anchor) {
		super(activity, rows, from, to, anchor);
	}
}
