/*
 * Marshals AdIdService calls into parcels through BinderProxy: getId sends transaction code 1 with
 * only the interface token, queryOptOut sends code 2 with one boolean, and each reads one reply
 * value.
 */
package app.remote.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends BinderProxy implements AdIdService {

	public AdIdServiceProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final boolean queryOptOut(boolean z) throws RemoteException {
		Parcel request = obtainRequestParcel();
		ParcelCodec.writeBoolean(request, z);
		Parcel reply = transactAndRead(2, request);
		z = ParcelCodec.readBoolean(reply);
		// The caller owns the reply returned by transactAndRead and recycles it after reading.
		reply.recycle();
		return z;

	}

	@Override
	public final String getId() throws RemoteException {
		Parcel reply = transactAndRead(1, obtainRequestParcel());
		String readString = reply.readString();
		reply.recycle();
		return readString;
	}
}
