/*
 * Robolectric tests of reading plans. Home row 3 opens the plan's days, and a day lists its
 * passages across books. Previous and next walk the days and stop at both ends, the days list
 * keeps its scroll on return, and a days screen without extras sends the user home.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import o.Constants;
import o.Verse;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

	/**
	 * The plan title the screens are opened with; the days and verse screens show it in their
	 * header or book-name field.
	 */
	static final String PLAN = "Plan: Los comienzos";

	static VersiculosPlanActivity day(int number, String title) {
		return start(VersiculosPlanActivity.class, Constants.KEY_PLAN_TITLE, PLAN, Constants.EXTRA_DAY_NUMBER, number,
				Constants.EXTRA_DAY_NAME, title);
	}

	@Test
	public void homeOpensAPlanWhoseDayShowsItsPassages() throws Exception {
		BibliaEnEspanolActivity home = start(BibliaEnEspanolActivity.class);
		// Home row 3 is the plan entry.
		clickRow(home.getListView(), 3);
		DiasPlanActivity days = follow(nextStarted());
		assertEquals(PLAN, text(days, R.id.textoArribaListaDias));
		assertEquals(asList("Día 1: Génesis 1", "Día 2: Juan 1", "Día 3: Génesis 2 y Juan 2"), rows(days.getListView()));

		// Day 3 spans two books, so its verses come from Génesis 2 and then Juan 2.
		clickRow(days.getListView(), 2);
		VersiculosPlanActivity verses = follow(nextStarted());
		assertEquals(PLAN, text(verses, R.id.textoNombreLibro));
		assertEquals("Día 3: Génesis 2 y Juan 2 (6 versículos)", text(verses, R.id.textoArribaListaVersiculosPlan));
		// Index 3 is the first verse of Juan 2, so Génesis 2 gives three of the six verses,
		// indices 0 to 2.
		Verse fourth = VersiculosPlanActivity.getChapter(verses).getVerses().get(3);
		assertEquals("Juan 2:1", fourth.bookName + " " + fourth.chapterNumber + ":" + fourth.verseNumber);
		assertTrue(rows(verses.getListView()).get(0).startsWith("2:1 Y fueron acabados"));
	}

	@Test
	public void previousAndNextMoveBetweenDaysAndStopAtTheEnds() {
		VersiculosPlanActivity verses = day(1, "Día 1: Génesis 1");
		// Previous on day 1 stays on day 1.
		click(verses, "Anterior");
		assertEquals("Día 1: Génesis 1 (10 versículos)", text(verses, R.id.textoArribaListaVersiculosPlan));
		// Three presses of next from day 1 would go past day 3, but the screen stops at the last
		// day.
		click(verses, "Siguiente");
		click(verses, "Siguiente");
		click(verses, "Siguiente");
		assertEquals("Día 3: Génesis 2 y Juan 2 (6 versículos)", text(verses, R.id.textoArribaListaVersiculosPlan));
	}

	/**
	 * A 180dp-high screen makes the list scroll, so there is a position to keep.
	 */
	@Test
	@Config(qualifiers = "h180dp")
	public void returningToTheDaysKeepsThemAndTheirScroll() {
		ActivityController<DiasPlanActivity> controller = controller(DiasPlanActivity.class,
				Constants.KEY_PLAN_TITLE, PLAN, Constants.KEY_PLAN_ID, "comienzos");
		ListView list = assertScrollKeptOnReturn(controller);
		assertEquals(3, list.getCount());
		// Leaving and returning must start no other screen.
		assertNull(nextStarted());
	}

	@Test
	public void daysStartedWithoutExtrasSendTheUserHome() {
		// With no plan title, the days screen starts the home screen.
		start(DiasPlanActivity.class);
		assertEquals(BibliaEnEspanolActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
