// Stand-in for the ad SDK's banner sizes.
package common;

public class BannerAdSize {

	public static final BannerAdSize BANNER = new BannerAdSize();
}
