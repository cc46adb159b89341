/*
 * Mutable holder for one Context, handed out by ContextHolderSingleton.
 */
package app.remote.binder;

import android.content.Context;

public final class ContextHolder {
	public Context context;

	public ContextHolder(Context context) {
		this.context = context;
	}
}
