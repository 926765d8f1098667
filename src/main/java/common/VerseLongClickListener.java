package common;

import android.view.View;
import android.widget.AdapterView;

import com.dalbevex.android.bibliaenespanol.R;
import com.dalbevex.android.bibliaenespanol.VersiculosPlanActivity;

import java.util.ArrayList;

import o.Constants;
import o.Verse;
import util.FavoritesStore;

/**
 * A long press adds the verse to the favorites, once; at the free version's limit it shows the
 * limit dialog instead.
 */
public class VerseLongClickListener implements AdapterView.OnItemLongClickListener {
	private final VersiculosPlanActivity activity;

	public VerseLongClickListener(VersiculosPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Verse verse = VersiculosPlanActivity.getChapter(activity).getVerses().get(position);
		// The key format FavoritosActivity reads: book, chapter and verse.
		String key = FavoritesStore.verseKey(verse.bookName, verse.chapterNumber, verse.verseNumber);
		ArrayList<String> favorites = FavoritesStore.loadFavoriteKeys(activity);
		Boolean[] limitReached = VersiculosPlanActivity.getLimitReached(activity);
		limitReached[0] = favorites.size() >= Constants.FAVORITES_LIMIT;
		if (!favorites.contains(key)) {
			if (limitReached[0]) {
				VersiculosPlanActivity.createLimitDialog(activity).show();
				return true;
			}
			favorites.add(key);
			FavoritesStore.saveFavorites(activity, favorites);
		}
		activity.runOnUiThread(new ShowMessageRunnable(activity, activity.getString(R.string.favoritoagregado)));
		return true;
	}
}
