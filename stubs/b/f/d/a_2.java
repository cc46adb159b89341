package b.f.d;

import android.app.Activity;

/** Stand-in for ActivityCompat's permission request (obfuscated name kept). */
public final class a_2 {
	public static void a(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
