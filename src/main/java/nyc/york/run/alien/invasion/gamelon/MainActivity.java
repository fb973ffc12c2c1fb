package nyc.york.run.alien.invasion.gamelon;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Timer;
import java.util.TimerTask;

// For showing full screen ads which the user has to either accept or exit from

public class MainActivity extends UnityPlayerActivity {

	// Plus One button
	private PlusOneButton mPlusOneMediumButton;

	// A request code for the plusone activity
	private static final int PLUS_ONE_REQUEST_CODE = 0;

	// The url
	private static final String URL = "https://market.android.com/details?id=nyc.york.run.alien.invasion.gamelon";

	private UnityPlayer mUnityView = null;
	private Timer mViewFinderTimer = null;
	int adcount  = 0;
	boolean alternate = true;
	private InterstitialAd interstitial;
	private TextView mytv;

	/**
	 * Shows an ad only on every second call: alternate starts true, so the first call just flips
	 * it and the second call shows the ad.
	 */
	public void Launch(){
		Log.d("Launch", "launch");
		if (alternate==false){
			displayInterstitial();

		}
		alternate = !alternate;		
	}
	
	

	/**
	 * Posts to the UI thread, so it can be called from any thread; if no ad has loaded yet, it
	 * only logs.
	 */
	public void displayInterstitial(){
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				if (interstitial.isLoaded()) {

					interstitial.show();
					adcount++;
					// Each shown ad loads a replacement, but only for the first four shows; after
					// the fifth, nothing new is loaded.
					if (adcount<5){
						call();
					}
					Log.d("admob loading", "admob loading");
				}
				else{
					Log.d("admob not yet", "admob not yet");
				}

			}
		});
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		Log.d("onCreate", "oncreate");

		// Here, we create the interstitial that we will load first
		interstitial = new InterstitialAd(this);
		// We define the unit id
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// We attach a listener to it so that it can show it as soon as it is loaded
		interstitial.setAdListener(new ToastAdListener(this){
			/* (non-Javadoc)
			 * @see com.google.android.gms.ads.AdListener#onAdLoaded()
			 */
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// The first interstitial is shown as soon as it loads, and that show counts toward
				// adcount.
				displayInterstitial();

			}
			@Override 
			/* (non-Javadoc)
			 * @see com.google.android.gms.ads.AdListener#onAdFailedToLoad(int)
			 */
			public void onAdFailedToLoad(int errorCode){
				super.onAdFailedToLoad(errorCode);
			}
		});
		// Then we load it 
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);



	}

	private void call() {

		// The replacement gets no listener, so it is shown only by a later Launch after it has
		// loaded.
		interstitial = new InterstitialAd(this);
		// We define the unit id
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// Then we load it 
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

	}



	//For the plus one button

	@Override
	public void onResume() {
		super.onResume();
		if(mUnityView == null)
		{
			mViewFinderTimer = new Timer();
			// Polls every second for the UnityPlayer view until it is found; onPause stops the
			// polling and onResume restarts it.
			mViewFinderTimer.scheduleAtFixedRate(new UnityViewFinderTask(), 1000, 1000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mViewFinderTimer != null)
		{
			mViewFinderTimer.cancel();
			mViewFinderTimer = null;
		}
	}

	class UnityViewFinderTask extends TimerTask {
		@Override
		public void run() {
			// Timer ticks run off the UI thread, so the view lookup and changes are posted to the
			// UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if(mUnityView == null)
					{
						View rootView = findViewById(android.R.id.content);
						UnityPlayer unityView = findUnityView(rootView);

						if(unityView != null)
						{
							ViewGroup unityParentView = (ViewGroup)unityView.getParent();

							View myView = getLayoutInflater().inflate(R.layout.activity_main, null);
							// The layout is added as a sibling of the UnityPlayer in the same
							// parent.
							unityParentView.addView(myView);

							mPlusOneMediumButton = findViewById(R.id.plus_one_medium_button);
							
							mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);

							mUnityView = unityView;
						}
					}
				}
			});
		}

		/**
		 * Depth-first search that returns the first UnityPlayer found, or null if there is none.
		 */
		private UnityPlayer findUnityView(View view) {
			UnityPlayer foundView = null;

			if(view instanceof UnityPlayer)
				foundView = (UnityPlayer)view;

			else if(view instanceof ViewGroup)
			{
				ViewGroup vg = (ViewGroup)view;
				for(int i = 0; i < vg.getChildCount(); i++)
					if((foundView = findUnityView(vg.getChildAt(i))) != null)
						break;
			}

			return foundView;
		}
	}
}
