/*
 * Reports whether the context's current resource configuration is landscape; any other orientation
 * value yields false.
 */
package app.ui.util;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtil {

	public static boolean isLandscape(Context context) {
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		}
		return false;
	}
}
