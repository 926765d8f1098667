package util;

import java.util.Comparator;

import o.BibleLibrary;
import o.Book;
import o.IntentExtras;

/**
 * Orders favorite keys by the book's place in the Bible, then by chapter and verse as numbers
 * (3:2 before 3:10). Books the library does not hold go last.
 */
public class VerseComparator implements Comparator<String> {

	@Override
	public int compare(String a, String b) {
		String[] first = a.split(IntentExtras.SEPARATOR);
		String[] second = b.split(IntentExtras.SEPARATOR);
		int order = Integer.compare(bookNumber(first[0]), bookNumber(second[0]));
		if (order == 0) {
			order = Integer.compare(Integer.parseInt(first[1]), Integer.parseInt(second[1]));
		}
		if (order == 0) {
			order = Integer.compare(Integer.parseInt(first[2]), Integer.parseInt(second[2]));
		}
		return order;
	}

	private static int bookNumber(String name) {
		Book book = BibleLibrary.findBook(name);
		return book == null ? Integer.MAX_VALUE : book.number;
	}
}
