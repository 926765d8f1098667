package o;

import java.util.ArrayList;

/**
 * A day of a reading plan; each passage is a book name and a chapter number.
 */
public class DayItem {
	public int dayNumber;
	public String dayTitle;
	public ArrayList<String[]> passages = new ArrayList<String[]>();

	public DayItem(int dayNumber, String dayTitle) {
		this.dayNumber = dayNumber;
		this.dayTitle = dayTitle;
	}
}
