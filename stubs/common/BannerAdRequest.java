// Stand-in for the ad SDK's banner request: it carries nothing.
package common;

public class BannerAdRequest {

	public static class Builder {

		public BannerAdRequest build() {
			return new BannerAdRequest();
		}
	}
}
