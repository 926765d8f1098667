package common;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

/**
 * A sideways fling over the verses: to the left shows the next chapter, to the right the
 * previous one.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final VersiculosPlanActivity activity;
	private final float slop;
	private final float velocity;
	private final float across;

	/**
	 * A fling counts when it travels more than across sideways, less than slop up or down, and
	 * faster than velocity.
	 */
	public SwipeGestureListener(VersiculosPlanActivity activity, float slop, float velocity, float across) {
		this.activity = activity;
		this.slop = slop;
		this.velocity = velocity;
		this.across = across;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Measured from the start ListTouchListener recorded, since e1 may be null.
		float dx = e2.getX() - VersiculosPlanActivity.getStartX(activity);
		float dy = e2.getY() - VersiculosPlanActivity.getStartY(activity);
		if (Math.abs(dx) <= across || Math.abs(dy) >= slop || Math.abs(velocityX) <= velocity) {
			return false;
		}
		if (dx < 0) {
			activity.funcionCapSiguiente(null);
		} else {
			activity.funcionCapAnterior(null);
		}
		return true;
	}
}
