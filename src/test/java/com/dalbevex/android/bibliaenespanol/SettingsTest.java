/*
 * Checks the font size setting and the contrast setting, which several screens share and which can
 * be changed from more than one place. The font size is a single stored value: it is raised
 * through AppUtils, lowered through FavoritesStore and read back through AppSettings, and each
 * reader must see the same number. The menu items and the rows of each screen's dots popup must
 * change it the same way and show the same toasts. Because the value is shared, a change made on
 * one screen shows up in the rows of the next screen that is started.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import common.AppUtils;
import o.AppSettings;
import o.Constants;
import util.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Records the call instead of opening system search, so the test can see that popup row 0 asks
	 * for a search.
	 */
	public static class SearchingChapters extends CapitulosLibroActivity {
		boolean searched;

		@Override
		public boolean onSearchRequested() {
			searched = true;
			return true;
		}
	}

	static CapitulosLibroActivity chapters(Class<? extends CapitulosLibroActivity> type) {
		// The extras are key and value pairs, naming the book by both id and title.
		return start(type, Constants.KEY_BOOK_ID, "Juan", Constants.KEY_BOOK_TITLE, "Juan");
	}

	static TextView firstRow(ListView list) {
		return (TextView) list.getChildAt(0);
	}

	/** Clicks the row of the dots popup; returns the popup, closed by then. */
	static PopupWindow popupRow(Activity activity, int dotsId, int row) {
		activity.findViewById(dotsId).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup's list is clicked by position. The popup is returned so that callers can check
		// it closed.
		clickRow(popup.getContentView().findViewById(R.id.listView1), row);
		return popup;
	}

	@Test
	public void fontSizeStaysWithinItsBoundsAndOneSettingServesAll() {
		// A false result at the default shows the setting starts at the default, so the bounds
		// below are reached from a known point.
		assertFalse(AppSettings.resetFontSize(context, Constants.DEFAULT_FONT_SIZE));
		// The loop runs until increaseFontSize returns false, which it does once the maximum is
		// reached.
		while (AppUtils.increaseFontSize(context)) {
		}
		assertEquals(AppSettings.MAX_FONT_SIZE, FavoritesStore.getFontSize(context));
		while (FavoritesStore.decreaseFontSize(context, 1)) {
		}
		assertEquals(AppSettings.MIN_FONT_SIZE, AppSettings.getFontSize(context));
		assertTrue(AppSettings.resetFontSize(context, Constants.DEFAULT_FONT_SIZE));
		assertEquals(Constants.DEFAULT_FONT_SIZE, AppUtils.getFontSize(context));
	}

	@Test
	public void menusResizeEachScreensRowsWithAToast() {
		Activity[] screens = { chapters(CapitulosLibroActivity.class), PlanTest.day(1, "Día 1"),
				start(DiasPlanActivity.class, Constants.KEY_PLAN_TITLE, PlanTest.PLAN) };
		for (int i = 0; i < screens.length; i++) {
			shadowOf(screens[i]).clickMenuItem(R.id.menu_aumentar_letra);
			idle();
			// Since the size is shared, each screen sees every earlier increase: screen 0 shows
			// the default plus 1, screen 1 plus 2 and screen 2 plus 3. A delta of 0 requires an
			// exact match.
			assertEquals(Constants.DEFAULT_FONT_SIZE + i + 1, firstRow(screens[i].findViewById(android.R.id.list)).getTextSize(), 0);
			assertEquals("Tamaño de letra aumentado", ShadowToast.getTextOfLatestToast());
		}
		shadowOf(screens[0]).clickMenuItem(R.id.menu_reiniciar_letra);
		assertEquals("Tamaño de letra reiniciado", ShadowToast.getTextOfLatestToast());
		// Clearing the toasts here lets the second reset, made while already at the default, be
		// seen to show none.
		ShadowToast.reset();
		shadowOf(screens[0]).clickMenuItem(R.id.menu_reiniciar_letra);
		assertNull(ShadowToast.getLatestToast());
		// Lowering to the minimum first makes the menu's decrease hit the bound, so it only shows
		// a toast and leaves the size as it is.
		while (AppSettings.decreaseFontSize(context)) {
		}
		shadowOf(screens[1]).clickMenuItem(R.id.menu_disminuir_letra);
		assertEquals("Ya está en el tamaño mínimo", ShadowToast.getTextOfLatestToast());
		assertEquals(AppSettings.MIN_FONT_SIZE, AppSettings.getFontSize(context));
	}

	@Test
	public void popupRowsActLikeTheMenuItemsAndClose() {
		SearchingChapters chapters = (SearchingChapters) chapters(SearchingChapters.class);
		popupRow(chapters, R.id.botonPuntosListaCapitulos, 0);
		assertTrue(chapters.searched);
		assertFalse(popupRow(chapters, R.id.botonPuntosListaCapitulos, 1).isShowing());
		assertEquals(Constants.DEFAULT_FONT_SIZE + 1, firstRow(chapters.getListView()).getTextSize(), 0);
		// On the chapter list, popup row 4 opens a dialog.
		popupRow(chapters, R.id.botonPuntosListaCapitulos, 4);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		DiasPlanActivity days = start(DiasPlanActivity.class, Constants.KEY_PLAN_TITLE, PlanTest.PLAN);
		popupRow(days, R.id.botonPuntosListaDias, 2);
		assertEquals("Tamaño de letra disminuido", ShadowToast.getTextOfLatestToast());
		// Row 1 above raised the size to the default plus 1, and row 2 here lowers it by one, so
		// it ends back at the default.
		assertEquals(Constants.DEFAULT_FONT_SIZE, firstRow(days.getListView()).getTextSize(), 0);

		VersiculosPlanActivity verses = PlanTest.day(1, "Día 1");
		// The dialog from the chapter screen is still recorded, so without this reset the check
		// below could pass on it.
		ShadowAlertDialog.reset();
		popupRow(verses, R.id.botonPuntosListaVersiculosPlan, 5);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void contrastRowSwitchesTheVerseColourAndIsKept() {
		int normal = context.getResources().getColor(R.color.color_texto_dia);
		int contrast = context.getResources().getColor(R.color.color_texto_contraste);
		VersiculosPlanActivity verses = ReadingTest.verses("Juan", 1, 1);
		assertEquals(normal, firstRow(verses.getListView()).getCurrentTextColor());
		popupRow(verses, R.id.botonPuntosListaVersiculosPlan, 4);
		assertEquals(contrast, firstRow(verses.getListView()).getCurrentTextColor());
		// A verse screen started after the switch, for another book, also uses the contrast
		// colour, so the choice is stored and not tied to one screen.
		assertEquals(contrast, firstRow(ReadingTest.verses("Génesis", 1, 1).getListView()).getCurrentTextColor());
		TextView noFavorites = start(FavoritosActivity.class).findViewById(R.id.textoNoResultadosFavoritos);
		assertEquals(contrast, noFavorites.getCurrentTextColor());
		// Tapping the same row a second time switches back to the normal colour.
		popupRow(verses, R.id.botonPuntosListaVersiculosPlan, 4);
		assertEquals(normal, firstRow(verses.getListView()).getCurrentTextColor());
	}
}
