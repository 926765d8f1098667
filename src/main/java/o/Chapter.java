package o;

import java.util.ArrayList;

/**
 * A chapter of a book, or a day of a reading plan (then its name is the day's title).
 */
public class Chapter {
	public int number;
	public String name;
	public ArrayList<Verse> verses = new ArrayList<Verse>();

	public Chapter(int number) {
		this.number = number;
	}

	/**
	 * The word for chapter, a space and the number, such as "Capítulo 3".
	 */
	public String getTitle(String word) {
		return word + " " + number;
	}

	public int getVerseCount() {
		return verses.size();
	}

	public ArrayList<Verse> getVerses() {
		return verses;
	}
}
