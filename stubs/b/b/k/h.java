package b.b.k;

import android.app.Activity;
import android.widget.Toolbar;

/** Stand-in for AppCompatActivity (obfuscated name kept): the framework Activity's own action bar. */
public class h extends Activity {
	/** The back dispatcher; a() runs Activity's own back action, not the subclass override. */
	public final Back f = new Back();

	public void a(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The action bar, or null when the window has none. */
	public a_2 h() {
		return getActionBar() == null ? null : new a_2(getActionBar());
	}

	public final class Back {
		public void a() {
			h.super.onBackPressed();
		}
	}
}
