package o;

import java.util.ArrayList;

/**
 * A reading plan; an unknown title gives one with no days.
 */
public class PlanData {
	public String id;
	public String title;
	public ArrayList<DayItem> days = new ArrayList<DayItem>();
}
