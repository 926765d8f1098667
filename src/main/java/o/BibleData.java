package o;

import android.content.Context;
import android.content.res.Resources;

import com.dalbevex.android.bibliaenespanol.R;

import java.util.ArrayList;

/**
 * The chapter rows of a book, and the reading plans of res/raw/planes.
 */
public class BibleData {

	/**
	 * One row a chapter of the named book; none for a name that is no book.
	 */
	public static ArrayList<ChapterItem> loadChapters(String bookName, Context context) {
		ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
		BibleLibrary.initialize(context.getResources(), context, false, true, true);
		Book book = BibleLibrary.findBook(bookName);
		if (book != null) {
			for (Chapter chapter : book.chapters) {
				items.add(new ChapterItem(chapter.number));
			}
		}
		return items;
	}

	/**
	 * Every plan: '@' id and title, '=' a day's title, then the day's passages as book and chapter.
	 */
	public static ArrayList<PlanData> loadPlans(Resources res) {
		ArrayList<PlanData> plans = new ArrayList<PlanData>();
		PlanData plan = null;
		for (String[] line : BibleLibrary.parse(res, R.raw.planes)) {
			if (line[0].startsWith("@")) {
				plan = new PlanData();
				plan.id = line[0].substring(1);
				plan.title = line[1];
				plans.add(plan);
			} else if (line[0].startsWith("=")) {
				plan.days.add(new DayItem(plan.days.size() + 1, line[0].substring(1)));
			} else {
				plan.days.get(plan.days.size() - 1).passages.add(line);
			}
		}
		return plans;
	}

	/**
	 * The plan of that title; one with no days when there is none.
	 */
	public static PlanData loadPlan(String title, Resources res) {
		for (PlanData plan : loadPlans(res)) {
			if (plan.title.equals(title)) {
				return plan;
			}
		}
		return new PlanData();
	}

	/**
	 * The days of every plan.
	 */
	public static ArrayList<DayItem> loadDays(Resources res) {
		ArrayList<DayItem> days = new ArrayList<DayItem>();
		for (PlanData plan : loadPlans(res)) {
			days.addAll(plan.days);
		}
		return days;
	}
}
