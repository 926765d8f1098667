// Stand-in for the ad SDK's banner view: an empty view that loads nothing from anywhere; it only
// takes its ad size, counts its load requests and keeps its last pause, resume or destroy call.
package common;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
	private BannerAdSize adSize;
	private int requests;
	private String state = "";

	public BannerAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(BannerAdSize adSize) {
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}

	public void loadAd(BannerAdRequest request) {
		requests++;
	}

	public void pause() {
		state = "pause";
	}

	public void resume() {
		state = "resume";
	}

	public void destroy() {
		state = "destroy";
	}

	public int getRequestCount() {
		return requests;
	}

	public String getState() {
		return state;
	}
}
