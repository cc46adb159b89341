package b.b.k;

import android.app.ActionBar;

/** Stand-in for appcompat's ActionBar (obfuscated name kept), over the framework ActionBar. */
public class a_2 {
	public final ActionBar bar;

	public a_2(ActionBar bar) {
		this.bar = bar;
	}

	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	public void c(boolean homeAsUp) {
		bar.setDisplayHomeAsUpEnabled(homeAsUp);
	}
}
