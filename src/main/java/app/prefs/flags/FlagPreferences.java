/*
 * Opens one private SharedPreferences file on the first call and caches it statically; the
 * class-level lock makes concurrent first calls open it only once.
 */
package app.prefs.flags;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

public final class FlagPreferences {

	public static SharedPreferences prefs;

	public static SharedPreferences getFlagPreferences(Context context) {
		synchronized (SharedPreferences.class) {
			if (prefs == null) {
				StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
				try {
					// The lax policy keeps the disk read from StrictMode reports, and finally
					// restores the caller's policy.
					StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
					prefs = context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
				} finally {
					StrictMode.setThreadPolicy(threadPolicy);
				}
			}
			return prefs;
		}
	}
}
