/*
 * Checks small helpers under Robolectric: binding through ConnectionTracker and reading the
 * advertising id through AdIdServiceProxy, rethrowing of remote exceptions, refusal of stopped
 * packages, the cached flag preferences, the Preconditions checks and the TextJoiner builders. The
 * bind tests share the connection field, which keeps the last binder passed to onServiceConnected.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import app.common.threading.Preconditions;
import app.net.connection.ConnectionTracker;
import app.prefs.flags.FlagPreferences;
import app.remote.binder.AdIdServiceProxy;
import app.text.TextJoiner;

import com.google.android.gms.ads.identifier.AdIdHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesClientTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only when Robolectric delivers the connection on the main looper, so read it only after
	 * idling that looper.
	 */
	private IBinder bound;
	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			bound = service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	/**
	 * Targets the class <package>.Service, which for the gms package is the component registered
	 * in the advertising-id test.
	 */
	private boolean bindSafely(String packageName) {
		Intent intent = new Intent().setClassName(packageName, packageName + ".Service");
		return ConnectionTracker.getInstance().bindSafely(app, intent, connection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Installs a bare package in the shadow package manager whose ApplicationInfo carries the
	 * given flags, such as FLAG_STOPPED.
	 */
	private void install(String packageName, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	@Test
	public void advertisingIdOverTheBinderThatBindSafelyHandsBack() throws Exception {
		// The host answers code 1 with its random id and code 2 with 1 when limitAdTracking is
		// true, so the proxy should read back the same id and true.
		AdIdHost host = new AdIdHost();
		host.limitAdTracking = true;
		ComponentName component = new ComponentName("com.google.android.gms", "com.google.android.gms.Service");
		// Robolectric hands the host back only for an intent naming exactly this component, which
		// matches what bindSafely builds for the gms package.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(component), component, host);
		assertTrue(bindSafely("com.google.android.gms"));
		// The connection callback is posted, so bound stays null until the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		AdIdServiceProxy proxy = new AdIdServiceProxy(bound);
		assertEquals(host.id, proxy.getId());
		assertTrue(proxy.queryOptOut(false));
	}

	@Test
	public void anExceptionWrittenByTheRemoteSideIsThrown() {
		// Answers every code with a written exception, so the proxy has to read the reply header
		// and rethrow with the message unchanged.
		Binder failing = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				reply.writeException(new IllegalStateException("no id"));
				return true;
			}
		};
		IllegalStateException e = assertThrows(IllegalStateException.class, () -> new AdIdServiceProxy(failing).getId());
		assertEquals("no id", e.getMessage());
	}

	@Test
	public void bindSafelyRefusesOnlyAStoppedPackage() {
		// The stopped package must be refused with no connection left behind, while both the
		// running package and a package that was never installed are bound, which makes two
		// connections.
		install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
		install("com.example.running", 0);
		assertFalse(bindSafely("com.example.stopped"));
		assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
		assertTrue(bindSafely("com.example.running"));
		assertTrue(bindSafely("com.example.absent"));
		assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
	}

	@Test
	public void flagPreferencesAreOpenedOnce() {
		// The second call must return the same instance, and a commit through it must show up when
		// the google_sdk_flags file is opened directly.
		SharedPreferences prefs = FlagPreferences.getFlagPreferences(app);
		assertSame(prefs, FlagPreferences.getFlagPreferences(app));
		prefs.edit().putBoolean("flag", true).commit();
		assertTrue(app.getSharedPreferences("google_sdk_flags", 0).getBoolean("flag", false));
	}

	@Test
	public void preconditions() throws Exception {
		assertThrows(NullPointerException.class, () -> Preconditions.requireNonNull(null));
		// On the test thread, which here is the main thread, the check throws with the given
		// message; on a new thread it returns quietly, and get() would rethrow anything it threw
		// there.
		IllegalStateException e = assertThrows(IllegalStateException.class, () -> Preconditions.throwIfOnMainThread("on main"));
		assertEquals("on main", e.getMessage());
		FutureTask<Void> offMain = new FutureTask<>(() -> Preconditions.throwIfOnMainThread("on main"), null);
		new Thread(offMain).start();
		offMain.get();
	}

	@Test
	public void textJoinerHelpers() throws Exception {
		RecyclerView grid = new RecyclerView(app, null);
		// The result must be the builder's starting text followed by k()'s text for the same grid.
		assertEquals("grid" + grid.k(), TextJoiner.appendViewState(grid, TextJoiner.newStringBuilder("grid")));
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<wallpapers/>"));
		// next() moves the parser to the start tag so it has a real position; appendParserPosition
		// must both return the text and leave it in sb.
		parser.next();
		StringBuilder sb = new StringBuilder("at ");
		String text = TextJoiner.appendParserPosition(parser, sb, "!");
		assertEquals("at " + parser.getPositionDescription() + "!", text);
		assertEquals(text, sb.toString());
		// A null Uri is joined as the text null.
		assertEquals("uri=null", TextJoiner.concatWithUri("uri=", null));
	}
}
