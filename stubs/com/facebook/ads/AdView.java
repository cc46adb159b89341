package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Audience Network banner (ad service, not rebuilt): a grey strip of the
 * banner's height; with no ad network here every load reports onError.
 */
public class AdView extends View implements Ad {
	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		int height = Math.round(size.height * context.getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		setBackgroundColor(0xFFBDBDBD);
	}

	public AdViewLoadConfig buildLoadAdConfig() {
		return new AdViewLoadConfig();
	}

	public void loadAd(AdViewLoadConfig config) {
		if (config.listener != null) {
			config.listener.onError(this, AdError.NO_NETWORK);
		}
	}

	public void destroy() {
	}

	/** The load configuration, built in place. */
	public static class AdViewLoadConfig {
		AdListener listener;

		public AdViewLoadConfig withAdListener(AdListener listener) {
			this.listener = listener;
			return this;
		}

		public AdViewLoadConfig build() {
			return this;
		}
	}
}
