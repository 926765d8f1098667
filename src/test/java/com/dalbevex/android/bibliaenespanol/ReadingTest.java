/*
 * Robolectric tests of reading. Home opens a book's chapters and then its verses, and the verse
 * screen starts scrolled to a given verse. Buttons and horizontal flings change chapter and stop
 * at the book's ends. Tapping a verse keeps the screen on until the chapter changes, leaving saves
 * the reading position, scroll is kept on return, and the home button or missing extras lead home.
 * The verses helper is shared with the ad and favorite tests.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import o.Constants;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * Opens the verse screen with a book, a chapter, a "Capítulo n" name and a starting verse;
	 * e.g. ("Génesis", 1, 6) starts at list position 5.
	 */
	static VersiculosPlanActivity verses(String book, int chapter, int verse) {
		return start(VersiculosPlanActivity.class, Constants.KEY_BOOK_NAME, book, Constants.KEY_CHAPTER_NUMBER, chapter,
				Constants.KEY_CHAPTER_NAME, "Capítulo " + chapter, Constants.KEY_VERSE_START, verse);
	}

	static String header(VersiculosPlanActivity activity) {
		return text(activity, R.id.textoArribaListaVersiculosPlan);
	}

	/**
	 * Sends down, move and up events 10 ms apart at y=100, with the move halfway between. From 300
	 * to 20 is a leftward swipe of 280 pixels, and from 20 to 300 a rightward one.
	 */
	static void fling(ListView list, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	@Test
	public void homeOpensBookChaptersAndVerses() throws Exception {
		BibliaEnEspanolActivity home = start(BibliaEnEspanolActivity.class);
		// The first three home rows are books.
		assertEquals(asList("Génesis", "Salmos", "Juan"), rows(home.getListView()).subList(0, 3));

		clickRow(home.getListView(), 2);
		CapitulosLibroActivity chapters = follow(nextStarted());
		assertEquals("Juan", text(chapters, R.id.textoArribaListaCapitulos));
		assertEquals(asList("Capítulo 1", "Capítulo 2", "Capítulo 3"), rows(chapters.getListView()));

		// Row 1 is chapter 2.
		clickRow(chapters.getListView(), 1);
		VersiculosPlanActivity verses = follow(nextStarted());
		assertEquals("Juan", text(verses, R.id.textoNombreLibro));
		assertEquals("Capítulo 2 (3 versículos)", header(verses));
		assertEquals(3, verses.getListView().getCount());
		assertTrue(rows(verses.getListView()).get(0).startsWith("2:1 Y al tercer día"));
	}

	@Test
	public void verseScreenStartsAtTheGivenVerse() {
		// Verse 6 sits at position 5, since positions count from 0.
		assertEquals(5, verses("Génesis", 1, 6).getListView().getFirstVisiblePosition());
	}

	@Test
	public void buttonsAndFlingsChangeChapterWithinTheBook() {
		VersiculosPlanActivity verses = verses("Juan", 1, 1);
		// Previous on chapter 1 stays on chapter 1.
		click(verses, "Anterior");
		assertEquals("Capítulo 1 (5 versículos)", header(verses));
		click(verses, "Siguiente");
		assertEquals("Capítulo 2 (3 versículos)", header(verses));
		// A leftward fling moves forward, from chapter 2 to chapter 3.
		fling(verses.getListView(), 300, 20);
		assertEquals("Capítulo 3 (3 versículos)", header(verses));
		assertTrue(rows(verses.getListView()).get(0).startsWith("3:1 Y había"));
		// Next on the last chapter, 3, stays there.
		click(verses, "Siguiente");
		assertEquals("Capítulo 3 (3 versículos)", header(verses));
		// A rightward fling moves back to chapter 2.
		fling(verses.getListView(), 20, 300);
		assertEquals("Capítulo 2 (3 versículos)", header(verses));
	}

	@Test
	public void aTappedVerseKeepsTheScreenOnUntilTheChapterChanges() {
		VersiculosPlanActivity verses = verses("Juan", 1, 1);
		clickRow(verses.getListView(), 0);
		// The keep-screen-on window flag is set after a tap and cleared by the next chapter.
		assertNotEquals(0, verses.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		verses.funcionCapSiguiente(null);
		assertEquals(0, verses.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Test
	public void leavingTheVersesSavesWhereTheReadingIs() {
		ActivityController<VersiculosPlanActivity> controller = controller(VersiculosPlanActivity.class,
				Constants.KEY_BOOK_NAME, "Génesis", Constants.KEY_CHAPTER_NUMBER, 1, Constants.KEY_VERSE_START, 4);
		controller.pause();
		// The position is saved on pause as "book:chapter:verse"; Génesis chapter 1 opened at
		// verse 4 gives "Génesis:1:4".
		assertEquals("Génesis:1:4", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString(Constants.KEY_READING_POSITION, null));
	}

	/**
	 * A 180dp-high screen makes the chapter list scroll, so there is a position to restore.
	 */
	@Test
	@Config(qualifiers = "h180dp")
	public void returningToTheChaptersRestoresTheirScroll() {
		ActivityController<CapitulosLibroActivity> controller = controller(CapitulosLibroActivity.class,
				Constants.KEY_BOOK_ID, "Juan", Constants.KEY_BOOK_TITLE, "Juan");
		assertScrollKeptOnReturn(controller);
	}

	@Test
	public void everyScreensHomeButtonReturnsHome() {
		// Each of the four non-home screens has an "Inicio" control.
		Activity[] screens = { start(CapitulosLibroActivity.class, Constants.KEY_BOOK_ID, "Juan"), verses("Juan", 1, 1),
				start(DiasPlanActivity.class, Constants.KEY_PLAN_TITLE, PlanTest.PLAN), start(FavoritosActivity.class) };
		for (Activity screen : screens) {
			click(screen, "Inicio");
			assertEquals(BibliaEnEspanolActivity.class.getName(), nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void screensStartedWithoutExtrasSendTheUserHome() {
		// A chapter list without a book id starts the home screen.
		start(CapitulosLibroActivity.class);
		assertEquals(BibliaEnEspanolActivity.class.getName(), nextStarted().getComponent().getClassName());
		// A verse screen with no book, or with only a start verse, finishes itself and starts the
		// home screen.
		assertTrue(start(VersiculosPlanActivity.class).isFinishing());
		assertEquals(BibliaEnEspanolActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(start(VersiculosPlanActivity.class, Constants.KEY_VERSE_START, 3).isFinishing());
		assertEquals(BibliaEnEspanolActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
