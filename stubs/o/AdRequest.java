// Stand-in for the ad SDK's interstitial ad request: it carries nothing.
package o;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
