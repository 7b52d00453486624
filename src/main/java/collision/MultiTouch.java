package collision;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Asks the package manager whether the device's touch screen tracks several pointers.
 */
public class MultiTouch {
	public static boolean isSupported(Context context) throws MultiTouchException {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}

	/**
	 * Stricter than isSupported: each of several pointers is reported at its own coordinates.
	 */
	public static boolean isSupportedDistinct(Context context) throws MultiTouchException {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT);
	}
}
