/*
 * Robolectric tests of favorites. A long press on a verse saves it once, and a full list brings up
 * the limit dialog, whose buttons open the store or close it. The favorites screen groups verses
 * by book in Bible order, a tapped favorite opens its chapter at that verse, and deletion asks
 * first. The longPress and answer helpers are static so that other tests can use them; AdsTest
 * uses answer.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import o.Constants;
import o.IntentExtras;
import o.Verse;
import util.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Writes keys straight to the store so the screen opens with them.
	 */
	void keep(String... keys) {
		FavoritesStore.saveFavorites(context, new ArrayList<String>(asList(keys)));
	}

	static void longPress(ListView list, int position) {
		// Calls the listener directly, using position as both the child index and the id;
		// getChildAt counts laid-out children, so the row must be on screen.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		idle();
	}

	static AlertDialog answer(int button) {
		// Answers the newest alert dialog, so the caller must have caused one to show.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		// The dialog is returned so callers can check whether it closed.
		return dialog;
	}

	@Test
	public void longPressKeepsAVerseOnceAndTheLimitShowsTheDialog() {
		VersiculosPlanActivity verses = ReadingTest.verses("Juan", 1, 1);
		longPress(verses.getListView(), 1);
		// A second press on the same verse must not add a second key. Row 1 of chapter 1 opened at
		// verse 1 is verse 2, hence "Juan:1:2".
		longPress(verses.getListView(), 1);
		assertEquals("Versículo añadido a favoritos", ShadowToast.getTextOfLatestToast());
		assertEquals(asList("Juan:1:2"), FavoritesStore.loadFavoriteKeys(context));

		ArrayList<String> full = new ArrayList<String>();
		// Fills the store to exactly the limit with distinct Génesis 1 keys.
		for (int i = 1; i <= Constants.FAVORITES_LIMIT; i++) {
			full.add("Génesis:1:" + i);
		}
		FavoritesStore.saveFavorites(context, full);
		longPress(verses.getListView(), 0);
		assertEquals("Limitación", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=" + IntentExtras.PACKAGE_NAME, nextStarted().getDataString());
		// Continue opens the store page, and the pressed verse is not added.
		assertEquals(Constants.FAVORITES_LIMIT, FavoritesStore.loadFavoriteKeys(context).size());
		longPress(verses.getListView(), 0);
		// Cancel closes the dialog, and the count still holds at the limit.
		assertFalse(answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertEquals(Constants.FAVORITES_LIMIT, FavoritesStore.loadFavoriteKeys(context).size());
	}

	@Test
	public void favoritesShowByBookInBibleOrderThenByChapterAndVerse() {
		// Keys are saved out of order; 1:10 placed after 1:2 shows numeric rather than text
		// ordering.
		keep("Juan:1:2", "Génesis:1:10", "Juan:1:1", "Génesis:1:2", "Génesis:2:1");
		FavoritosActivity favorites = start(FavoritosActivity.class);
		// The header counts all favorites across every book.
		assertEquals("Favoritos (5)", text(favorites, R.id.textoArribaListaVersiculos));
		assertEquals(View.GONE, favorites.findViewById(R.id.textoNoResultadosFavoritos).getVisibility());
		ExpandableListAdapter adapter = favorites.expandableList.getExpandableListAdapter();
		ArrayList<String> shown = new ArrayList<String>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				Verse verse = (Verse) adapter.getChild(g, c);
				shown.add(verse.bookName + " " + verse.chapterNumber + ":" + verse.verseNumber);
			}
		}
		// Génesis comes before Juan, then chapter and verse sort as numbers: 1:2, 1:10, 2:1.
		assertEquals(asList("Génesis 1:2", "Génesis 1:10", "Génesis 2:1", "Juan 1:1", "Juan 1:2"), shown);
	}

	@Test
	public void aTappedFavoriteOpensItsChapterAtThatVerse() throws Exception {
		keep("Génesis:1:6");
		FavoritosActivity favorites = start(FavoritosActivity.class);
		// Flat position 0 is the Génesis group, so after expanding it, position 1 is its first
		// verse.
		favorites.expandableList.expandGroup(0);
		idle();
		clickRow(favorites.expandableList, 1);
		VersiculosPlanActivity verses = follow(nextStarted());
		assertEquals("Capítulo 1 (10 versículos)", text(verses, R.id.textoArribaListaVersiculosPlan));
		// Verse 6 is list position 5, counting from 0.
		assertEquals(5, verses.getListView().getFirstVisiblePosition());
	}

	@Test
	public void deletingAsksFirstThenEmptiesTheList() {
		keep("Juan:1:1", "Juan:1:2");
		FavoritosActivity favorites = start(FavoritosActivity.class);
		ExpandableListView list = favorites.expandableList;
		list.expandGroup(0);
		idle();
		// Position 1 is the group's first child, Juan 1:1. The long press only asks, so both keys
		// remain until the answer.
		longPress(list, 1);
		assertEquals(2, FavoritesStore.loadFavoriteKeys(context).size());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Favoritos (1)", text(favorites, R.id.textoArribaListaVersiculos));
		assertEquals(asList("Juan:1:2"), FavoritesStore.loadFavoriteKeys(context));

		// Row 3 of the dots popup, once confirmed, leaves zero favorites, and the empty-list
		// message shows.
		SettingsTest.popupRow(favorites, R.id.botonPuntosListaFavoritos, 3);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Favoritos (0)", text(favorites, R.id.textoArribaListaVersiculos));
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.textoNoResultadosFavoritos).getVisibility());
	}
}
