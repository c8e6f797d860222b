/*
 * Builds the Android host for the game in onCreate: it starts Swarm, makes the libGDX game view,
 * lays a bottom-centred banner over it and preloads an interstitial. The static fields are null
 * until onCreate has run, so showAdBanner and showAdFull must not be called before then, since
 * both dereference adView.
 */
package com.telvelin.fruitsblast2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.swarmconnect.Swarm;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.AppConsts;
import com.telvelin.game.utils.SwarmConsts;

/**
 * Android start: runs the game in its view with the banner ad at the bottom, and holds what the
 * game calls from its render thread, which hands its work to the UI thread.
 */
public class MyActivity extends AndroidApplication {

	/**
	 * Static and public so that code without a reference to the activity can reach it; it is set
	 * on every onCreate.
	 */
	public static Context context;
	public static AdView adView;
	/**
	 * Holds the loaded interstitial; showAdFull requests a new ad right after each show.
	 */
	private static InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		Swarm.init(this, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		// The view is returned rather than set as content, so that it can go into the layout below
		// the banner.
		View gameView = initializeForView(new MyGame(), config);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AppConsts.AD_BANNER);
		adView.loadAd(new AdRequest.Builder().build());

		RelativeLayout layout = new RelativeLayout(this);
		// The game view is added first, so the banner, added later, is drawn on top of it.
		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, adParams);
		setContentView(layout);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConsts.AD_FULL);
		// Loaded here so that the first showAdFull already has an ad to show.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static void showAdBanner(final boolean show) {
		// post queues the Runnable on the UI thread that owns adView, because view changes must
		// not happen on the render thread.
		adView.post(new Runnable() {
			@Override
			public void run() {
				// GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
				adView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public static void showAdFull() {
		adView.post(new Runnable() {
			@Override
			public void run() {
				interstitialAd.show();
				// An interstitial shows once; the next one is loaded for the next call.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}
}
