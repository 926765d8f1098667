/*
 * Static shortcuts that look up a colour or drawable by resource id in the given context's
 * resources.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Colours and drawables of the app's resources.
 */
public class ResourceHelper {

	public static int getColor(Context context, int id) {
		return context.getResources().getColor(id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getResources().getDrawable(id);
	}
}
