package o;

import android.content.Context;

import java.util.ArrayList;

/**
 * Rows of a plan's days, one title each.
 */
public class DayAdapter extends TextRowAdapter<DayItem> {

	public DayAdapter(Context context, ArrayList<DayItem> days) {
		super(context, days);
	}

	@Override
	protected String rowText(DayItem item) {
		return item.dayTitle;
	}
}
