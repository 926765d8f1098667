package common;

import android.content.Context;
import android.view.View;

import o.AppSettings;

/**
 * The verse screen's settings, on the preferences and rules of AppSettings.
 */
public class AppUtils extends AppSettings {

	/**
	 * The user's font scale, which the swipe thresholds follow.
	 */
	public static float getScale(Context context) {
		return context.getResources().getConfiguration().fontScale;
	}

	/**
	 * Keeps the book, chapter and first visible verse under the key, as "Juan:3:16".
	 */
	public static void saveReadingPosition(Context context, String key, String bookName, int chapterNumber,
			int verseNumber) {
		getPreferences(context).edit().putString(key, verseKey(bookName, chapterNumber, verseNumber)).commit();
	}

	public static void onScreenResumed(Context context, int screen) {
		setLastScreen(context, screen);
	}

	public static void adjustContentView(Context context, View view) {
		applyTheme(context, view);
	}
}
