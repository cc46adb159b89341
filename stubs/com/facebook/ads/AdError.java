package com.facebook.ads;

/** Stand-in for the Audience Network ad service (not rebuilt): why an ad did not load. */
public class AdError {
	public static final AdError NO_NETWORK = new AdError("No ad network in this build");
	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	public String getErrorMessage() {
		return message;
	}
}
