package c.b.a;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the image loader Glide (obfuscated name kept): the one loader and its threads. */
public final class b_2 {
	private static b_2 loader;
	public final Retriever g = new Retriever();
	public final ExecutorService executor = Executors.newFixedThreadPool(2);

	public static synchronized b_2 a(Context context) {
		if (loader == null) {
			loader = new b_2();
		}
		return loader;
	}

	/** Hands out the request manager of an activity. */
	public final class Retriever {
		public j a(Activity activity) {
			return new j(b_2.this, activity);
		}
	}
}
