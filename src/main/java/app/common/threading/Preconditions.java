/*
 * Static guards: requireNonNull returns its argument or throws NullPointerException, and
 * throwIfOnMainThread throws IllegalStateException with the given message when called on the main
 * looper's thread.
 */
package app.common.threading;

import android.os.Looper;

public final class Preconditions {
	public static Boolean isReleaseEnabled;
	public static Boolean isTestEnabled;
	public static Boolean isDebugEnabled;

	public static <T> T requireNonNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	public static void throwIfOnMainThread(String errorMsg) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			throw new IllegalStateException(errorMsg);
		}
	}
}
