package o;

import com.dalbevex.android.bibliaenespanol.DiasPlanActivity;

/**
 * Shows the plan days' interstitial once it has loaded.
 */
public class PlanInterstitialAdListener extends InterstitialAdListener {

	public PlanInterstitialAdListener(DiasPlanActivity activity) {
		super(activity);
	}

	@Override
	protected InterstitialAdHelper getInterstitialAd() {
		return DiasPlanActivity.getInterstitialAd((DiasPlanActivity) activity);
	}
}
