// Stand-in for the ad SDK's ad listener (the SDK is not part of this build): the app's own
// listeners extend it.
package o;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
