/*
 * Drives FullScreenImageGalleryActivity against a local HTTP server that serves three 4×4 PNGs,
 * solid red, green and blue. Each image can therefore be told apart by one pixel or compared byte
 * for byte. Each test opens the viewer at a position with the three URLs, as the grid does. It
 * then checks the title and banner, set-as-wallpaper, download with and without the storage
 * permission, a failed download, and closing. Work posted from background threads lands only when
 * await idles the main looper.
 */
package com.fenvador.shivawallpaper.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvador.shivawallpaper.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FullScreenImageGalleryActivityTest {
	/**
	 * Entry n-1 colours the image served at /n.png, so position p shows COLORS[p].
	 */
	private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * Maps a path to its PNG bytes; a path that is not in the map gets a 404 with no body.
	 */
	private final Map<String, byte[]> served = new HashMap<>();
	private final ArrayList<String> urls = new ArrayList<>();
	private HttpServer server;

	@Before
	public void serveWallpapers() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URLs are built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.get(exchange.getRequestURI().getPath());
			// A length of -1 tells HttpServer that no response body follows.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		for (int n = 1; n <= COLORS.length; n++) {
			Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(COLORS[n - 1]);
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			served.put("/" + n + ".png", png.toByteArray());
			urls.add("http://127.0.0.1:" + server.getAddress().getPort() + "/" + n + ".png");
		}
		// Marks external storage as mounted so a download has somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private FullScreenImageGalleryActivity open(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageGalleryActivity.class)
				.putStringArrayListExtra("KEY_IMAGES", urls)
				.putExtra("KEY_POSITION", position);
		// setup() runs create, start and resume, so the viewer has already started its first image
		// load when this returns.
		return Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
	}

	/** Runs the paused main looper until the condition holds, failing after ten seconds. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep gives the loader's threads time to finish before idle() delivers what they
			// posted.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static int shownColor(ImageView view) {
		// Pixel 0,0 is enough because every served image is one solid colour.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private File[] saved() {
		// listFiles returns null while this folder does not exist, which the permission test
		// checks before anything is granted.
		return new File(Environment.getExternalStorageDirectory(), "Shiva Wallpaper").listFiles();
	}

	private static void awaitDownload() throws InterruptedException {
		// A download shows a dialog, and this waits until the latest dialog has closed.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void opensAtPositionWithItsWallpaperAndBanner() throws Exception {
		FullScreenImageGalleryActivity activity = open(1);
		// Position 1 must get the title Shivawall 2, counted from one, and the green image.
		assertEquals("Shivawall 2", activity.getActionBar().getTitle());
		ImageView img = activity.findViewById(R.id.img);
		await(() -> shownColor(img) == COLORS[1]);
		LinearLayout banner = activity.findViewById(R.id.banner_container);
		// The activity's banner view must be the first child of the banner container.
		assertSame(activity.adView, banner.getChildAt(0));
	}

	@Test
	public void setMakesTheShownImageTheWallpaper() throws Exception {
		FullScreenImageGalleryActivity activity = open(2);
		await(() -> shownColor(activity.imgDisplay) == COLORS[2]);
		activity.findViewById(R.id.set).performClick();
		// Reads back the system wallpaper from the shadow manager; for a solid image the centre
		// pixel gives its colour whatever size it was set at.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(COLORS[2], wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
		assertEquals("Wallpaper Set Successfully!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadWithPermissionSavesTheServedBytes() throws Exception {
		// With the permission granted first, the click downloads right away and no request is
		// made.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
		FullScreenImageGalleryActivity activity = open(2);
		activity.findViewById(R.id.download).performClick();
		awaitDownload();
		// Expects exactly one file, byte for byte the served /3.png, passed to the media scanner,
		// and then the file_saved toast.
		assertEquals(1, saved().length);
		assertArrayEquals(served.get("/3.png"), Files.readAllBytes(saved()[0].toPath()));
		assertEquals(Set.of(saved()[0].toString()), ShadowMediaScannerConnection.getSavedPaths());
		assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void downloadWithoutPermissionAsksAndSavesWhenGranted() throws Exception {
		FullScreenImageGalleryActivity activity = open(0);
		activity.findViewById(R.id.download).performClick();
		// Without the grant, the click only requests WRITE with code 123, and nothing is saved
		// yet, so saved() is still null.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(123, request.requestCode);
		assertArrayEquals(new String[] {WRITE}, request.requestedPermissions);
		assertNull(saved());
		// 0 is PERMISSION_GRANTED; passing this result back must start the download of position 0
		// and save /1.png.
		activity.onRequestPermissionsResult(123, request.requestedPermissions, new int[] {0});
		awaitDownload();
		assertArrayEquals(served.get("/1.png"), Files.readAllBytes(saved()[0].toPath()));
	}

	@Test
	public void failedDownloadSavesAndScansNothingAndSaysSo() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
		// Adding .missing makes the server answer 404 for position 0.
		urls.set(0, urls.get(0) + ".missing");
		FullScreenImageGalleryActivity activity = open(0);
		activity.findViewById(R.id.download).performClick();
		awaitDownload();
		// The folder exists but holds no file, nothing reached the scanner, and the failure toast
		// is shown.
		assertEquals(0, saved().length);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
		assertEquals("Download Failed!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeAndBackCloseTheViewer() {
		FullScreenImageGalleryActivity activity = open(0);
		// Both the home item and back must finish the viewer; a second activity is opened for the
		// back check because the first is already finishing.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
		activity = open(0);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
