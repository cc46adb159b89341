/*
 * Checks the launcher grid: one square cell per entry in the wallpapers array, three columns in
 * portrait or four in landscape, and a tap that starts the viewer with the URL list and the
 * position. GridScreenshot also calls launch to start the app the same way.
 */
package com.fenvador.shivawallpaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.gallery.ImageAdapter;

import com.fenvador.shivawallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app from its launcher intent, as the host does, and lays out the grid. */
	static MainActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// Idling runs the layout pass that creates the grid cells counted below.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void assertCellsOf(int columns) {
		MainActivity activity = launch();
		RecyclerView grid = activity.findViewById(R.id.grid);
		// Every wallpaper must have a laid-out child, so all cells have to fit on screen at once.
		assertEquals(activity.getResources().getStringArray(R.array.wallpapers).length, grid.getChildCount());
		// Integer division: for example, 1080 px over 3 columns gives 360 px cells, and the same
		// screen in landscape over 4 columns gives width/4.
		int width = activity.getResources().getDisplayMetrics().widthPixels / columns;
		for (int n = 0; n < grid.getChildCount(); n++) {
			assertEquals(width, grid.getChildAt(n).getWidth());
			assertEquals(width, grid.getChildAt(n).getHeight());
		}
	}

	@Test
	public void gridShowsACellPerWallpaperInThreeColumnsOrFourInLandscape() {
		assertCellsOf(3);
		// The +land qualifier applies to the next launch, which is why four columns are expected
		// there.
		RuntimeEnvironment.setQualifiers("+land");
		assertCellsOf(4);
	}

	@Test
	public void tappingACellOpensTheViewerAtIt() {
		MainActivity activity = launch();
		RecyclerView grid = activity.findViewById(R.id.grid);
		grid.getChildAt(2).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreenImageGalleryActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.wallpapers)),
				started.getStringArrayListExtra("KEY_IMAGES"));
		// Cell 2 is the third wallpaper; the default of -1 would show that the extra is missing.
		assertEquals(2, started.getIntExtra("KEY_POSITION", -1));
	}

	@Test
	public void tapOnACellWithNoPositionStartsNothing() {
		MainActivity activity = launch();
		RecyclerView grid = activity.findViewById(R.id.grid);
		((ImageAdapter) grid.getAdapter()).onCreateViewHolder(grid, 0).itemView.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
