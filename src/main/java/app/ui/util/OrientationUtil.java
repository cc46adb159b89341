package app.ui.util;

import android.content.Context;

public class OrientationUtil {

	public static boolean isLandscape(Context context) {
		// 2 is Configuration.ORIENTATION_LANDSCAPE.
		if (context.getResources().getConfiguration().orientation == 2) {
			return true;
		}
		return false;
	}
}
