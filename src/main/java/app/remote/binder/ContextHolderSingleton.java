/*
 * Process-wide holder created on the first synchronized call, storing the application context when
 * one exists; later calls ignore their Context argument and return the same holder.
 */
package app.remote.binder;

import android.content.Context;

public final class ContextHolderSingleton {
	public static ContextHolderSingleton INSTANCE = new ContextHolderSingleton();
	public ContextHolder holder = null;

	public final synchronized ContextHolder getContextHolder(Context context) {
		if (holder == null) {
			if (context.getApplicationContext() != null) {
				context = context.getApplicationContext();
			}
			holder = new ContextHolder(context);
		}
		return holder;
	}
}
