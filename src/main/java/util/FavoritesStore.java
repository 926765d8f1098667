package util;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashSet;

import o.AppSettings;
import o.BibleLibrary;
import o.Book;
import o.IntentExtras;
import o.Verse;

/**
 * The favorites, kept as keys "book:chapter:verse" under IntentExtras.FAVORITES_PREF in the
 * default shared preferences; the settings of AppSettings.
 */
public class FavoritesStore extends AppSettings {

	public static ArrayList<String> loadFavoriteKeys(Context context) {
		return new ArrayList<String>(getPreferences(context).getStringSet(IntentExtras.FAVORITES_PREF, new HashSet<String>()));
	}

	public static ArrayList<String> removeFavorite(String key, ArrayList<String> favorites) {
		favorites.remove(key);
		return favorites;
	}

	public static void saveFavorites(Context context, ArrayList<String> favorites) {
		getPreferences(context).edit().putStringSet(IntentExtras.FAVORITES_PREF, new HashSet<String>(favorites)).commit();
	}

	/**
	 * The verse a key names, or null when the library does not hold it.
	 */
	public static Verse loadVerse(String key, Context context, Resources res) {
		String[] parts = key.split(IntentExtras.SEPARATOR);
		BibleLibrary.prepareBook(parts[0], context, res);
		Book book = BibleLibrary.findBook(parts[0]);
		if (book != null) {
			for (Verse verse : book.chapters.get(Integer.parseInt(parts[1]) - 1).verses) {
				if (verse.verseNumber == Integer.parseInt(parts[2])) {
					return verse;
				}
			}
		}
		return null;
	}
}
