package com.fenvador.shivawallpaper.activities;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvador.shivawallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README), not a test: launches the app, lets the thumbnails load from the wallpaper
 * host, prints how many cells show and writes the window to target/grid.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridScreenshot {
	@Test
	public void start() throws Exception {
		MainActivity activity = MainActivityTest.launch();
		// About three seconds in 100 ms steps; each idle runs the bitmaps posted by finished
		// loads.
		for (int n = 0; n < 30; n++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		RecyclerView grid = activity.findViewById(R.id.grid);
		// Counts cells laid out, whether or not their thumbnails have loaded.
		System.out.println("Cells shown: " + grid.getChildCount());
		View window = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist.
		try (OutputStream out = new FileOutputStream("target/grid.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
