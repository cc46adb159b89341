/*
 * Lazily created singleton that binds to a service only when its target package is not in the
 * stopped state, checking the package through the process-wide context holder before calling
 * bindService; a stopped package gets a warning log and a false result.
 */
package app.net.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.remote.binder.ContextHolderSingleton;

public final class ConnectionTracker {

	public static volatile ConnectionTracker instance = null;

	public ConnectionTracker() {
	}

	public final boolean bindSafely(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
		context.getClass().getName();
		ComponentName componentName = intent.getComponent();
		boolean bound = false;
		boolean stopped = false;
		if (componentName != null) {
			String packageName = componentName.getPackageName();
			try {
				// The package is looked up through the shared application context; a package that
				// cannot be found leaves stopped false, so binding is still attempted.
				if ((ContextHolderSingleton.INSTANCE.getContextHolder(context).context.getPackageManager().getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
					stopped = true;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (stopped) {
			Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
		} else {
			bound = context.bindService(intent, serviceConnection, flags);
		}
		return bound;
	}

	public static final Object lock = new Object();

	/**
	 * Double-checked locking on lock; the volatile field keeps another thread from seeing a partly
	 * built instance.
	 */
	public static ConnectionTracker getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ConnectionTracker();
				}
			}
		}
		return instance;
	}
}
