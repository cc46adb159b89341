package app.remote.wrapper;

import android.os.IInterface;

/**
 * Binder interface of an object handed across a binder call.
 */
public interface ObjectWrapper extends IInterface {
}
