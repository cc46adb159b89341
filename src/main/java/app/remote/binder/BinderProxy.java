/*
 * Base for hand-written binder proxies: obtainRequestParcel starts a request with the interface
 * token, and transactAndRead sends it, recycles the request and returns the reply, which the
 * caller reads and recycles.
 */
package app.remote.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {

	public final IBinder binder;
	public final String descriptor;

	public BinderProxy(IBinder binder, String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	public final Parcel transactAndRead(int code, Parcel request) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			this.binder.transact(code, request, reply, 0);
			// Rethrows an exception written by the remote side before any result is read.
			reply.readException();
			return reply;
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			request.recycle();
		}
	}

	public final Parcel obtainRequestParcel() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(descriptor);
		return obtain;
	}

}
