package o;

/**
 * One verse; it keeps its own book, chapter and number wherever it is listed (a plan's day, a
 * favorite, a search result).
 */
public class Verse {
	public String bookName;
	public int chapterNumber;
	public int verseNumber;
	public String text;

	public Verse(String bookName, int chapterNumber, int verseNumber, String text) {
		this.bookName = bookName;
		this.chapterNumber = chapterNumber;
		this.verseNumber = verseNumber;
		this.text = text;
	}
}
