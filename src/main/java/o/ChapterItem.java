package o;

/**
 * A row of the chapter list.
 */
public class ChapterItem extends Chapter {

	public ChapterItem(int number) {
		super(number);
	}

	public String formatName(String word) {
		return getTitle(word);
	}
}
