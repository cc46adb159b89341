/*
 * Binder interface for flag lookups: init receives a wrapped object, and each getter takes a name
 * string, a value of its own return type and an int, returning a typed value.
 */
package app.remote.binder;

import android.os.IInterface;
import android.os.RemoteException;

import app.remote.wrapper.ObjectWrapper;

public interface FlagValueService extends IInterface {
	void init(ObjectWrapper wrapper) throws RemoteException;
	boolean getBooleanFlagValue(String str, boolean z, int i) throws RemoteException;
	int getIntFlagValue(String str, int i, int i2) throws RemoteException;
	long getLongFlagValue(String str, long j, int i) throws RemoteException;
	String getStringFlagValue(String str, String str2, int i) throws RemoteException;
}
