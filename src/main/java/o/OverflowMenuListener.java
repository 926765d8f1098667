/*
 * Opens a popup under the anchor view listing the given rows, and turns a tap on a row into an
 * action of the activity. onClick inflates R.layout.emergente, fills its list through a
 * SimpleAdapter, sizes the window to the list and shows it. A row tap calls onRowClick and then
 * dismisses the popup, and a touch outside also dismisses it. onRowClick maps row 0 to the search
 * and each later row onto menu_recomendar, so the rows must follow that menu's order after the
 * search row.
 */
package o;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.dalbevex.android.bibliaenespanol.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the dots button's popup (R.layout.emergente) with the activity's rows. Row 0 starts a
 * search; the others act like the items of menu_recomendar, in its order.
 */
public class OverflowMenuListener implements View.OnClickListener {
	protected final Activity activity;
	private final ArrayList<HashMap<String, String>> rows;
	/**
	 * Keys of each row's map, paired index by index with the view ids in to inside
	 * R.layout.elementopopup.
	 */
	private final String[] from;
	private final int[] to;
	private final View anchor;

	public OverflowMenuListener(Activity activity, ArrayList<HashMap<String, String>> rows, String[] from, int[] to,
			View anchor) {
		this.activity = activity;
		this.rows = rows;
		this.from = from;
		this.to = to;
		this.anchor = anchor;
	}

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	@Override
	public void onClick(View v) {
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = layoutInflater.inflate(R.layout.emergente, null);
		final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		final ListView listView = popupView.findViewById(R.id.listView1);
		listView.setAdapter(new SimpleAdapter(activity, rows, R.layout.elementopopup, from, to));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick(position);
				popupWindow.dismiss();
			}
		});

		// Outside touches must be enabled for the interceptor below to receive ACTION_OUTSIDE.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(null);
		// cerrar el popup al tocar fuera de el
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		// The popup is as wide as its widest row.
		listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		popupWindow.setWidth(listView.getMeasuredWidth());
		popupWindow.showAsDropDown(anchor, IntentExtras.POPUP_X_OFFSET,
				activity.getResources().getInteger(R.integer.paddingpopout));
	}

	/**
	 * Row 0 searches; row n does what item n - 1 of menu_recomendar does in the activity.
	 */
	protected void onRowClick(int position) {
		if (position == 0) {
			activity.onSearchRequested();
		} else {
			// The PopupMenu is never shown; it only supplies a Menu to inflate into. Position 2,
			// for example, selects item 1, the menu's second item.
			Menu menu = new PopupMenu(activity, anchor).getMenu();
			activity.getMenuInflater().inflate(R.menu.menu_recomendar, menu);
			activity.onOptionsItemSelected(menu.getItem(position - 1));
		}
	}
}
