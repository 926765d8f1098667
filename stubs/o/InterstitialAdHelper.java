// Stand-in for the ad SDK's interstitial ad: it loads nothing from anywhere. A load request
// counts as loaded at once and tells the listener; show() only marks the ad shown.
package o;

import android.content.Context;

public class InterstitialAdHelper {
	private AdListener listener;
	private boolean shown;

	public InterstitialAdHelper(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public void show() {
		shown = true;
	}

	public boolean isShown() {
		return shown;
	}
}
