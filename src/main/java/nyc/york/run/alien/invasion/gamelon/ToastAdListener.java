/*
 * Supplies an ad listener whose callbacks all do nothing, so subclasses override only the events
 * they need.
 */
package nyc.york.run.alien.invasion.gamelon;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {	
	private Context mContext;	
	public ToastAdListener(Context context) {
		mContext = context;
	}
	
	/**
	 * Empty, so a subclass calling super.onAdLoaded() first adds no behaviour.
	 */
	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}
}
