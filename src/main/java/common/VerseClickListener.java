package common;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

/**
 * A tap on a verse keeps the screen on while this chapter is read; a chapter change clears it.
 */
public class VerseClickListener implements AdapterView.OnItemClickListener {
	private final VersiculosPlanActivity activity;

	public VerseClickListener(VersiculosPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
