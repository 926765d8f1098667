package common;

import android.content.Context;
import android.content.res.Resources;

import java.util.HashMap;

import o.BibleData;
import o.BibleLibrary;
import o.Book;
import o.Chapter;
import o.DayItem;
import o.PlanData;

/**
 * Gives a book by its name, or a reading plan by its title as a book whose chapters are its days.
 */
public class BookRepository {

	private static final HashMap<String, Book> plans = new HashMap<String, Book>();

	public static Book loadBook(String name, Resources res) {
		BibleLibrary.initialize(res, null, false, true, true);
		Book book = BibleLibrary.findBook(name);
		if (book == null) {
			book = plans.get(name);
		}
		if (book == null) {
			PlanData plan = BibleData.loadPlan(name, res);
			book = new Book(plan.id, 0, name, name);
			for (DayItem day : plan.days) {
				Chapter chapter = new Chapter(day.dayNumber);
				chapter.name = day.dayTitle;
				book.chapters.add(chapter);
			}
			plans.put(name, book);
		}
		return book;
	}

	/**
	 * Makes sure the verses of the chapter, or of the plan's day, are read: a day gets every verse
	 * of its passages, each keeping its own book, chapter and number.
	 */
	public static void loadChapter(String name, int chapterNumber, Context context, Resources res) {
		Book book = loadBook(name, res);
		if (book.number > 0) {
			BibleLibrary.prepareBook(name, context, res);
			return;
		}
		Chapter day = book.chapters.get(chapterNumber - 1);
		if (day.verses.isEmpty()) {
			for (String[] passage : BibleData.loadPlan(name, res).days.get(chapterNumber - 1).passages) {
				BibleLibrary.prepareBook(passage[0], context, res);
				day.verses.addAll(BibleLibrary.findBook(passage[0]).chapters.get(Integer.parseInt(passage[1]) - 1).verses);
			}
		}
	}
}
