package b.f.e;

import android.content.Context;
import android.os.Process;

/** Stand-in for ContextCompat's permission check (obfuscated name kept): 0 when granted. */
public final class a_2 {
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
