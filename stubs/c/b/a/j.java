package c.b.a;

import android.content.Context;

/** Stand-in for Glide's request manager (obfuscated name kept). */
public class j {
	public final b_2 b_4;
	public final Context c_4;

	public j(b_2 loader, Context context) {
		b_4 = loader;
		c_4 = context;
	}
}
