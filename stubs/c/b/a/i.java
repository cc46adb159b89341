package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide's request builder (obfuscated name kept): fetches the model's URL off the
 * main thread, decodes it and sets the bitmap on the main thread; a failed load leaves the view.
 */
public class i {
	public final b_2 loader;
	/** The model, here a URL. */
	public Object G;
	/** Whether the model was set. */
	public boolean K;

	/** The request manager, resource class and context take no part in a plain URL load. */
	public i(b_2 loader, j requestManager, Class<?> resourceClass, Context context) {
		this.loader = loader;
	}

	public void a(ImageView view) {
		String url = String.valueOf(G);
		// Unlike Glide, earlier loads into this view are not cancelled first.
		loader.executor.execute(() -> {
			try (InputStream in = new URL(url).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap == null) {
					throw new IOException("not an image");
				}
				new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
			} catch (IOException e) {
				Log.w("Glide", "Load failed for " + url, e);
			}
		});
	}
}
