// Stand-in for the ad SDK's banner sizes, in dp.
package common;

public class BannerAdSize {

	public static final BannerAdSize BANNER = new BannerAdSize(320, 50);

	final int width;
	final int height;

	BannerAdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
