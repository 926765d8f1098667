/*
 * Checks BusquedaActivity by sending ACTION_SEARCH intents whose APP_DATA bundle imitates what the
 * calling screen passes. fromList and fromVerses build those bundles, search launches the results
 * screen with one, and found reduces each shown row to its reference. The tests compare those
 * references under each scope: one book, a plan or one day of it, all books, and whole words only.
 * Clicking a result opens the verse screen, and an empty result shows the list's empty view.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import o.Constants;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/** The app data of the lists' onSearchRequested: the chapter list sends -1, the days 0. */
	static Bundle fromList(String book, int chapter, boolean plan) {
		Bundle data = new Bundle();
		// Both flags start false, and the tests switch them on one at a time.
		data.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, false);
		data.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, false);
		data.putString(Constants.KEY_BOOK_ID, book);
		data.putString(Constants.KEY_BOOK_TITLE, book);
		data.putInt(Constants.EXTRA_ITEM_NUMBER, chapter);
		data.putBoolean(Constants.KEY_SEARCH_FROM_PLAN, plan);
		return data;
	}

	/** The app data of the verse screen's onSearchRequested. */
	static Bundle fromVerses(String book, String id, int chapter) {
		Bundle data = new Bundle();
		data.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, false);
		data.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, false);
		data.putString(Constants.KEY_SEARCH_BOOK_NAME, book);
		data.putString(Constants.KEY_SEARCH_BOOK_ID, id);
		data.putInt(Constants.KEY_SEARCH_CHAPTER, chapter);
		// The plan flag is set even when the book is an ordinary one, as the "Juan" search below
		// shows.
		data.putBoolean(Constants.KEY_SEARCH_FROM_PLAN, true);
		return data;
	}

	static BusquedaActivity search(String query, Bundle data) {
		Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), BusquedaActivity.class)
				.putExtra(SearchManager.QUERY, query).putExtra(SearchManager.APP_DATA, data);
		BusquedaActivity activity = Robolectric.buildActivity(BusquedaActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	/** The references of the results shown. */
	static List<String> found(BusquedaActivity results) {
		List<String> references = new ArrayList<String>();
		for (String row : rows(results.getListView())) {
			// Keeps the row up to its second space, so "Génesis 1:3 ..." gives "Génesis 1:3". A
			// row with fewer than two spaces makes substring(0, -1) throw.
			references.add(row.substring(0, row.indexOf(' ', row.indexOf(' ') + 1)));
		}
		return references;
	}

	@Test
	public void theChapterListsSearchFindsTheBooksVersesAndOpensOne() throws Exception {
		BusquedaActivity results = search("LUZ", fromList("Génesis", -1, false));
		assertEquals(asList("Génesis 1:3", "Génesis 1:4", "Génesis 1:5"), found(results));
		// Row 1 is "Génesis 1:4". The verse screen opens chapter 1 with position 3 at the top,
		// because verse 4 has zero-based index 3.
		clickRow(results.getListView(), 1);
		VersiculosPlanActivity verses = follow(nextStarted());
		assertEquals("Capítulo 1 (10 versículos)", text(verses, R.id.textoArribaListaVersiculosPlan));
		assertEquals(3, verses.getListView().getFirstVisiblePosition());
	}

	@Test
	public void aPlansSearchKeepsToThePlanOrToTheDayShown() {
		// Day 0 from the plan's list searches the whole plan, which takes in Juan 1:3 as well as
		// Génesis.
		assertEquals(asList("Juan 1:3", "Génesis 2:2", "Génesis 2:3"), found(search("hecho", fromList(PlanTest.PLAN, 0, true))));
		// The same query from the verse screen of day 3 drops Juan 1:3 and keeps only that day's
		// matches.
		assertEquals(asList("Génesis 2:2", "Génesis 2:3"), found(search("hecho", fromVerses(PlanTest.PLAN, "comienzos", 3))));
		assertEquals(asList("Juan 3:2"), found(search("vino", fromVerses("Juan", "jn", 3))));
	}

	@Test
	public void allBooksAndWholeWordFlagsWidenAndNarrowTheSearch() {
		Bundle data = fromList("Juan", -1, false);
		data.putBoolean(Constants.KEY_SEARCH_ALL_BOOKS, true);
		// With all books on, the results go beyond Juan to every book in canon order.
		assertEquals(asList("Génesis 1:4", "Génesis 1:10", "Salmos 1:3", "Juan 1:1", "Juan 1:2", "Juan 1:4"), found(search("era", data)));
		data.putBoolean(Constants.KEY_SEARCH_WHOLE_WORDS, true);
		// Whole words removes Salmos 1:3, so there "era" occurs only inside a longer word.
		assertEquals(asList("Génesis 1:4", "Génesis 1:10", "Juan 1:1", "Juan 1:2", "Juan 1:4"), found(search("era", data)));
	}

	@Test
	public void noMatchAndAnEmptyQueryShowNoResults() {
		// A blank query gives the same result as a query with no match.
		for (String query : asList("zarza", " ")) {
			BusquedaActivity results = search(query, fromList("Juan", -1, false));
			assertEquals(0, results.getListView().getCount());
			assertEquals(View.VISIBLE, results.findViewById(android.R.id.empty).getVisibility());
		}
	}
}
