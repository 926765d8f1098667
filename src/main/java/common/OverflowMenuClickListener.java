/*
 * Handles taps in the verse screen's dots popup: the row at CONTRAST_ROW flips the contrast
 * setting and redraws the screen, and every other row goes to the base listener.
 */
package common;

import android.view.View;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import java.util.ArrayList;
import java.util.HashMap;

import o.OverflowMenuListener;

/**
 * The verse screen's dots popup: its rows are those of the lists with the contrast before the
 * last one.
 */
public class OverflowMenuClickListener extends OverflowMenuListener {
	private static final int CONTRAST_ROW = 4;

	public OverflowMenuClickListener(VersiculosPlanActivity activity, ArrayList<HashMap<String, String>> rows,
			String[] from, int[] to, View anchor) {
		super(activity, rows, from, to, anchor);
	}

	@Override
	protected void onRowClick(int position) {
		if (position == CONTRAST_ROW) {
			VersiculosPlanActivity verses = (VersiculosPlanActivity) activity;
			AppUtils.toggleContrast(verses);
			AppUtils.adjustContentView(verses.getApplicationContext(), verses.findViewById(android.R.id.content));
			verses.setListAdapter(new VerseAdapter(verses, VersiculosPlanActivity.getChapter(verses).getVerses()));
		} else {
			// Rows past the contrast row shift down by one so the base class sees its own
			// numbering; for example, tap 5 becomes 4.
			super.onRowClick(position < CONTRAST_ROW ? position : position - 1);
		}
	}
}
