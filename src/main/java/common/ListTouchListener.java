package common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

/**
 * Records where a touch on the verse list starts and hands the touch to the screen's gesture
 * detector.
 */
public class ListTouchListener implements View.OnTouchListener {
	private final VersiculosPlanActivity activity;

	public ListTouchListener(VersiculosPlanActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			VersiculosPlanActivity.setStartX(activity, (int) event.getX());
			VersiculosPlanActivity.setStartY(activity, (int) event.getY());
		}
		return VersiculosPlanActivity.getGestureDetector(activity).onTouchEvent(event);
	}
}
