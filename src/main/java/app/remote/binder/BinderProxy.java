package app.remote.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies: keeps the remote binder and the interface token written into each
 * request.
 */
public class BinderProxy implements IInterface {

	public final IBinder binder;
	public final String descriptor;

	public BinderProxy(IBinder binder, String descriptor2) {
		this.binder = binder;
		descriptor = descriptor2;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	/**
	 * Always recycles the request; the caller owns the returned reply and must recycle it.
	 */
	public final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			this.binder.transact(i, parcel, obtain, 0);
			// Rethrows an exception written by the remote side before the reply is handed back.
			obtain.readException();
			return obtain;
		} catch (RuntimeException e) {
			// The reply is recycled only on failure, since on success it belongs to the caller.
			obtain.recycle();
			throw e;
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * The interface token must come first so the remote side can check the descriptor.
	 */
	public final Parcel obtainRequestParcel() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(descriptor);
		return obtain;
	}

}
