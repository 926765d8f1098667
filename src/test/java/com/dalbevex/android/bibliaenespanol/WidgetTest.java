/*
 * Tests the home-screen widget through Robolectric's widget manager shadow: it creates widgets,
 * reads their views and clicks their parts. assertShowsASampleVerse turns the widget's short
 * reference into a full book name by matching it against BibleLibrary's books, and checks that the
 * verse text is right. A tap on the verse passes through one started screen before the intent that
 * opens the verse, and the button must redraw only the widget it belongs to.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.dalbevex.android.bibliaenespanol.utilidades.widget.MiWidgetProvider;

import o.BibleLibrary;
import o.Book;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	final Context context = RuntimeEnvironment.getApplication();
	final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

	static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	/** Checks that the widget's reference, as "Jn, 3:2", names a sample verse holding its text; returns the parts. */
	String[] assertShowsASampleVerse(View widget) {
		// Splits on ", " or ":", so "Jn, 3:2" gives {"Jn", "3", "2"}. The first part is then
		// replaced with the book's full name.
		String[] reference = text(widget, R.id.librocapitulo).split(", |:");
		for (Book book : BibleLibrary.getBooks(context.getResources(), context, true, true, true)) {
			if (book.shortName.equals(reference[0])) {
				reference[0] = book.name;
				// Chapter and verse are 1-based in the reference and 0-based in the lists, so each
				// is reduced by one.
				String verse = book.chapters.get(Integer.parseInt(reference[1]) - 1).verses.get(Integer.parseInt(reference[2]) - 1).text;
				assertEquals(verse, text(widget, R.id.message));
				return reference;
			}
		}
		throw new AssertionError("no sample book " + reference[0]);
	}

	@Test
	public void eachWidgetShowsAVerseWithItsReference() {
		for (int id : widgets.createWidgets(MiWidgetProvider.class, R.layout.widget, 2)) {
			assertShowsASampleVerse(widgets.getViewFor(id));
		}
	}

	@Test
	public void tappingTheVerseOpensItThroughTheHomeScreen() throws Exception {
		View widget = widgets.getViewFor(widgets.createWidget(MiWidgetProvider.class, R.layout.widget));
		String[] reference = assertShowsASampleVerse(widget);
		widget.findViewById(R.id.message).performClick();
		// The tap starts one screen; following it fires the next intent, the one aimed at the
		// verse screen.
		follow(nextStarted());
		android.content.Intent toVerses = nextStarted();
		assertEquals(reference[0] + " " + reference[1] + ":" + reference[2], extras(toVerses));
		VersiculosPlanActivity verses = follow(toVerses);
		assertEquals(reference[0], Screens.text(verses, R.id.textoNombreLibro));
		assertTrue(Screens.text(verses, R.id.textoArribaListaVersiculosPlan).startsWith("Capítulo " + reference[1] + " ("));
	}

	@Test
	public void theButtonDrawsAgainItsOwnWidgetOnly() {
		// With views rebuilt on every update, a redrawn widget gets a new view object, so
		// assertNotSame can detect the redraw and assertSame can show the other widget was left
		// alone.
		widgets.setAlwaysRecreateViewsDuringUpdate(true);
		int[] ids = widgets.createWidgets(MiWidgetProvider.class, R.layout.widget, 2);
		View first = widgets.getViewFor(ids[0]);
		View second = widgets.getViewFor(ids[1]);
		first.findViewById(R.id.button2).performClick();
		idle();
		assertNotSame(first, widgets.getViewFor(ids[0]));
		assertSame(second, widgets.getViewFor(ids[1]));
		assertShowsASampleVerse(widgets.getViewFor(ids[0]));
	}
}
