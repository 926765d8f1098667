package o;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.android.bibliaenespanol.R;

/**
 * The settings, kept once in the default shared preferences: the font size of the lists, the
 * contrast, the last screen shown and the time of the last ad.
 */
public class AppSettings {

	public static final int MIN_FONT_SIZE = 1;
	public static final int MAX_FONT_SIZE = 40;
	/** Least time between two ads. */
	public static final long AD_INTERVAL_MILLIS = 2 * 60 * 1000;

	private static final String PREF_FONT_SIZE = "tamanho_fuente";
	private static final String PREF_CONTRAST = "contraste";
	private static final String PREF_LAST_SCREEN = "ultima_pantalla";
	private static final String PREF_LAST_AD = "ultimo_anuncio";

	protected static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * A verse's key in the favorites and the reading position: book, chapter and verse, as
	 * "Juan:3:16".
	 */
	public static String verseKey(String bookName, int chapterNumber, int verseNumber) {
		return bookName + IntentExtras.SEPARATOR + chapterNumber + IntentExtras.SEPARATOR + verseNumber;
	}

	public static int getFontSize(Context context) {
		return getPreferences(context).getInt(PREF_FONT_SIZE, Constants.DEFAULT_FONT_SIZE);
	}

	public static boolean increaseFontSize(Context context) {
		return increaseFontSize(context, 1);
	}

	public static boolean increaseFontSize(Context context, int step) {
		return setFontSize(context, getFontSize(context) + step);
	}

	public static boolean decreaseFontSize(Context context) {
		return decreaseFontSize(context, 1);
	}

	public static boolean decreaseFontSize(Context context, int step) {
		return setFontSize(context, getFontSize(context) - step);
	}

	public static boolean resetFontSize(Context context, int size) {
		return setFontSize(context, size);
	}

	/**
	 * Keeps the size and returns false when it is out of bounds or already the size in use.
	 */
	private static boolean setFontSize(Context context, int size) {
		if (size < MIN_FONT_SIZE || size > MAX_FONT_SIZE || size == getFontSize(context)) {
			return false;
		}
		getPreferences(context).edit().putInt(PREF_FONT_SIZE, size).commit();
		return true;
	}

	public static boolean isContrast(Context context) {
		return getPreferences(context).getBoolean(PREF_CONTRAST, false);
	}

	public static void toggleContrast(Context context) {
		getPreferences(context).edit().putBoolean(PREF_CONTRAST, !isContrast(context)).commit();
	}

	public static int getTextColor(Context context) {
		return context.getResources().getColor(isContrast(context) ? R.color.color_texto_contraste : R.color.color_texto_dia);
	}

	/**
	 * Gives every text under the view the text colour of the contrast setting.
	 */
	public static void applyTheme(Context context, View view) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getTextColor(context));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyTheme(context, group.getChildAt(i));
			}
		}
	}

	/**
	 * Draws a list row at the font size and in the text colour of the settings.
	 */
	public static void styleRow(Context context, TextView row) {
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(context));
		row.setTextColor(getTextColor(context));
	}

	/**
	 * Records the screen now shown (Constants.SCREEN_LIST for a list).
	 */
	public static void setLastScreen(Context context, int screen) {
		getPreferences(context).edit().putInt(PREF_LAST_SCREEN, screen).commit();
	}

	public static int getLastScreen(Context context) {
		return getPreferences(context).getInt(PREF_LAST_SCREEN, Constants.SCREEN_LIST);
	}

	/**
	 * True, and the time recorded, when the last ad is at least AD_INTERVAL_MILLIS older than now.
	 */
	public static boolean shouldShowAd(Context context, long now) {
		SharedPreferences preferences = getPreferences(context);
		if (preferences.contains(PREF_LAST_AD) && now - preferences.getLong(PREF_LAST_AD, 0) < AD_INTERVAL_MILLIS) {
			return false;
		}
		preferences.edit().putLong(PREF_LAST_AD, now).commit();
		return true;
	}
}
