/*
 * Binder interface exposing a wrapped result holder together with an integer error code.
 */
package app.common.threading;

import android.os.IInterface;

import app.remote.wrapper.ObjectWrapper;

public interface ResultProvider extends IInterface {
    ObjectWrapper getResultHolder();
    int getErrorCode();
}
