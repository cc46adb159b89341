package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (ad service, not rebuilt): with no ad network
 * here every load reports onError and no ad is ever loaded.
 */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public InterstitialLoadAdConfig buildLoadAdConfig() {
		return new InterstitialLoadAdConfig();
	}

	public void loadAd(InterstitialLoadAdConfig config) {
		listener = config.listener;
		loadAd();
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, AdError.NO_NETWORK);
		}
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}

	public void destroy() {
	}

	/** The load configuration, built in place. */
	public static class InterstitialLoadAdConfig {
		InterstitialAdListener listener;

		public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
			this.listener = listener;
			return this;
		}

		public InterstitialLoadAdConfig build() {
			return this;
		}
	}
}
