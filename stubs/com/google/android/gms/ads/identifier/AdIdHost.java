package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.UUID;

/**
 * Stand-in for Play services' advertising-id service (a host, not rebuilt): code 1 answers this
 * instance's id, code 2 its limit-ad-tracking flag.
 */
public class AdIdHost extends Binder {
	public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	public final String id = UUID.randomUUID().toString();
	public boolean limitAdTracking;

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code != 1 && code != 2) {
			return super.onTransact(code, data, reply, flags);
		}
		data.enforceInterface(DESCRIPTOR);
		reply.writeNoException();
		if (code == 1) {
			reply.writeString(id);
		} else {
			reply.writeInt(limitAdTracking ? 1 : 0);
		}
		return true;
	}
}
