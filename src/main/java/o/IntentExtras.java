package o;

/**
 * Extras, preferences and values of the favorites screen and the widget; the extras are the
 * keys the verse screen reads (see Constants).
 */
public class IntentExtras {
	public static final String TITLE = Constants.EXTRA_CHAPTER_NAME;
	public static final String EXTRA_CHAPTER_NAME = Constants.EXTRA_CHAPTER_NAME;
	public static final String BOOK_NAME = Constants.KEY_BOOK_NAME;
	public static final String EXTRA_BOOK_NAME = Constants.KEY_BOOK_NAME;
	public static final String CHAPTER = Constants.KEY_CHAPTER_NUMBER;
	public static final String EXTRA_CHAPTER_NUMBER = Constants.KEY_CHAPTER_NUMBER;
	public static final String VERSE = Constants.KEY_VERSE_START;
	public static final String EXTRA_VERSE_NUMBER = Constants.KEY_VERSE_START;

	public static final String EXTRA_FROM_WIDGET = "origen";
	public static final int WIDGET_SOURCE = 1;

	/** Between book, chapter and verse in a favorite's key, as in "Juan:3:16". */
	public static final String SEPARATOR = ":";
	public static final String FAVORITES_PREF = "favoritos";
	public static final int DEFAULT_FONT_SIZE = Constants.DEFAULT_FONT_SIZE;
	public static final int POPUP_X_OFFSET = 0;
	public static final String PACKAGE_NAME = "com.dalbevex.android.bibliaenespanolpro";
}
