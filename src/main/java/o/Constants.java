package o;

/**
 * Keys of the extras, app data and preferences the screens share, and the app's fixed values.
 * Keys under several names that carry one value are defined as one another.
 */
public class Constants {
	// The book, or the plan, travels by its name.
	public static final String KEY_BOOK_ID = "libro";
	public static final String KEY_BOOK_NAME = KEY_BOOK_ID;
	public static final String KEY_PLAN_TITLE = KEY_BOOK_ID;
	public static final String KEY_SEARCH_BOOK_NAME = KEY_BOOK_ID;
	public static final String KEY_BOOK_TITLE = "titulo_libro";
	public static final String KEY_BOOK_INDEX = "indice_libro";
	public static final String KEY_PLAN_ID = "plan";
	public static final String KEY_SEARCH_BOOK_ID = "id_libro";

	// The chapter, or the plan's day.
	public static final String EXTRA_ITEM_NUMBER = "capitulo";
	public static final String EXTRA_DAY_NUMBER = EXTRA_ITEM_NUMBER;
	public static final String KEY_CHAPTER_NUMBER = EXTRA_ITEM_NUMBER;
	public static final String KEY_SEARCH_CHAPTER = EXTRA_ITEM_NUMBER;
	public static final String EXTRA_CHAPTER_NAME = "nombre_capitulo";
	public static final String EXTRA_DAY_NAME = EXTRA_CHAPTER_NAME;
	public static final String KEY_CHAPTER_NAME = EXTRA_CHAPTER_NAME;
	public static final String KEY_VERSE_START = "versiculo";
	public static final String EXTRA_MODE = "modo";

	public static final String KEY_SCROLL_POSITION = "posicion";
	public static final String KEY_SCROLL_OFFSET = "desplazamiento";
	public static final String KEY_READING_POSITION = "posicion_lectura";

	// Search flags in the app data.
	public static final String KEY_SEARCH_ALL_BOOKS = "todos_los_libros";
	public static final String KEY_SEARCH_WHOLE_WORDS = "palabras_completas";
	public static final String KEY_SEARCH_FROM_PLAN = "desde_plan";

	public static final int DEFAULT_FONT_SIZE = 18;

	// The last screen shown: a list, or the verse screen, after which a list may show an ad.
	public static final int SCREEN_LIST = 0;
	public static final int SCREEN_VERSICULOS_PLAN = 1;
	public static final int STATE_SHOW_AD = SCREEN_VERSICULOS_PLAN;

	public static final boolean ADS_ENABLED = true;
	public static final String AD_UNIT_ID = "versiculos";
	public static final String AD_UNIT_ID_CAPITULOS = "capitulos";
	public static final String AD_UNIT_ID_DIAS = "dias";

	/** Favorites the free version keeps. */
	public static final int FAVORITES_LIMIT = 10;
}
