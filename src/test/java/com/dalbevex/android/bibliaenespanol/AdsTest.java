/*
 * Robolectric tests of the ads. They check that each screen's Pro dialog opens the store page or
 * closes, and that the verse screen's banner follows the activity lifecycle and reloads on a
 * chapter change once an interval has passed. They also check that the list screens show an
 * interstitial on return only when one is due, and that ad checks stay an interval apart. The
 * simulated clock is advanced to make an ad due.
 */
package com.dalbevex.android.bibliaenespanol;

import static com.dalbevex.android.bibliaenespanol.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import common.AppUtils;
import common.BannerAdView;
import o.AppSettings;
import o.Constants;
import o.IntentExtras;
import o.InterstitialAdHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Moves Robolectric's clock forward by one full ad interval, after which the tests expect the
	 * next check to find an ad due.
	 */
	static void waitForNextAd() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(AppSettings.AD_INTERVAL_MILLIS));
	}

	/** Opens the verse screen over the list, reads for a while, then comes back to the list. */
	static void readAndComeBack(ActivityController<? extends Activity> list, boolean longRead) {
		// The list goes through stop and restart as if the verse screen had covered it; the verse
		// screen itself is built separately.
		list.pause().stop();
		ReadingTest.verses("Juan", 1, 1);
		if (longRead) {
			// Only a long read lets a whole interval pass.
			waitForNextAd();
		}
		list.restart().start().resume();
		idle();
	}

	@Test
	public void everyProDialogOpensTheStoreOrCloses() {
		// Four screens, each with the Pro item in its options menu: chapters, plan days, verses
		// and favorites.
		Activity[] screens = { SettingsTest.chapters(CapitulosLibroActivity.class),
				start(DiasPlanActivity.class, Constants.KEY_PLAN_TITLE, PlanTest.PLAN), ReadingTest.verses("Juan", 1, 1),
				start(FavoritosActivity.class) };
		for (Activity screen : screens) {
			shadowOf(screen).clickMenuItem(R.id.menu_comprar_pro);
			FavoritesTest.answer(DialogInterface.BUTTON_POSITIVE);
			// The positive button must start a view intent whose data is the market link for the
			// package.
			assertEquals("market://details?id=" + IntentExtras.PACKAGE_NAME, nextStarted().getDataString());
			shadowOf(screen).clickMenuItem(R.id.menu_comprar_pro);
			// The negative button must leave the dialog closed.
			assertFalse(FavoritesTest.answer(DialogInterface.BUTTON_NEGATIVE).isShowing());
		}
	}

	@Test
	public void theVerseScreenKeepsOneBannerThroughItsLife() {
		ActivityController<VersiculosPlanActivity> controller = controller(VersiculosPlanActivity.class,
				Constants.KEY_BOOK_NAME, "Juan", Constants.KEY_CHAPTER_NUMBER, 1);
		LinearLayout footer = controller.get().findViewById(R.id.layoutFooterListaVersiculosPlanLinea2);
		BannerAdView banner = (BannerAdView) footer.getChildAt(0);
		// One request when the screen is created; a second comes only after an interval has passed
		// and the chapter changes.
		assertEquals(1, banner.getRequestCount());
		waitForNextAd();
		controller.get().funcionCapSiguiente(null);
		assertEquals(2, banner.getRequestCount());
		// The same banner is reloaded; no second one is added to the footer.
		assertEquals(1, footer.getChildCount());
		controller.pause();
		// The banner's state follows each lifecycle step of the activity.
		assertEquals("pause", banner.getState());
		controller.resume();
		assertEquals("resume", banner.getState());
		controller.pause().stop().destroy();
		assertEquals("destroy", banner.getState());
	}

	@Test
	public void backFromTheVersesAListShowsAnInterstitialWhenOneIsDue() {
		ActivityController<CapitulosLibroActivity> chapters = controller(CapitulosLibroActivity.class,
				Constants.KEY_BOOK_ID, "Juan");
		readAndComeBack(chapters, false);
		// A short read makes no ad due, so no interstitial exists yet.
		assertNull(CapitulosLibroActivity.getInterstitialAd(chapters.get()));
		readAndComeBack(chapters, true);
		InterstitialAdHelper shown = CapitulosLibroActivity.getInterstitialAd(chapters.get());
		assertTrue(shown.isShown());
		readAndComeBack(chapters, false);
		waitForNextAd();
		// After a due interval, a restart with no verse screen opened beforehand keeps the same
		// interstitial object.
		chapters.pause().stop().restart().start().resume();
		assertSame(shown, CapitulosLibroActivity.getInterstitialAd(chapters.get()));

		ActivityController<DiasPlanActivity> days = controller(DiasPlanActivity.class, Constants.KEY_PLAN_TITLE, PlanTest.PLAN);
		readAndComeBack(days, true);
		// The plan's days screen has its own interstitial, which is also shown after a long read.
		assertTrue(DiasPlanActivity.getInterstitialAd(days.get()).isShown());
	}

	@Test
	public void adsKeepTheirIntervalApart() {
		// At t=1000 the answer is yes. At 1000+interval-1, one millisecond short, it is no. At
		// 1000+interval it is yes, and asking again at that same time is no, so the test expects a
		// yes to restart the interval.
		assertTrue(AppSettings.shouldShowAd(context, 1000));
		assertFalse(AppUtils.shouldShowAd(context, 1000 + AppSettings.AD_INTERVAL_MILLIS - 1));
		assertTrue(AppUtils.shouldShowAd(context, 1000 + AppSettings.AD_INTERVAL_MILLIS));
		assertFalse(AppSettings.shouldShowAd(context, 1000 + AppSettings.AD_INTERVAL_MILLIS));
	}
}
