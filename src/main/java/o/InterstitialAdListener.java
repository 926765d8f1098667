/*
 * Ad listener that shows the chapter list's interstitial as soon as it loads. It fetches the
 * helper through the activity on each call, and subclasses override that lookup.
 */
package o;

import android.app.Activity;

import com.dalbevex.android.bibliaenespanol.CapitulosLibroActivity;

/**
 * Shows the chapter list's interstitial once it has loaded.
 */
public class InterstitialAdListener extends AdListener {
	protected final Activity activity;

	public InterstitialAdListener(Activity activity) {
		this.activity = activity;
	}

	protected InterstitialAdHelper getInterstitialAd() {
		// The cast throws ClassCastException unless the activity is a CapitulosLibroActivity or a
		// subclass overrides this method.
		return CapitulosLibroActivity.getInterstitialAd((CapitulosLibroActivity) activity);
	}

	@Override
	public void onAdLoaded() {
		getInterstitialAd().show();
	}
}
