/*
 * Binder interface for fetching an identifier string and sending a boolean query that answers a
 * boolean.
 */
package app.remote.binder;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {
    String getId() throws RemoteException;
    boolean queryOptOut(boolean obv) throws RemoteException;
}
