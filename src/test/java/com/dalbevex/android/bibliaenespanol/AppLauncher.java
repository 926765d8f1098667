/*
 * Builds the launcher activity, or a named one, through Robolectric and drains the main looper. It
 * then prints the visible non-empty texts and the options-menu titles, and renders the window at
 * 480 by 800 with native graphics into a PNG.
 */
package com.dalbevex.android.bibliaenespanol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: mvn -q test -Dtest=AppLauncher
 * (-Dlaunch.activity=.Name for another screen). Prints the texts and menu items shown and
 * writes the screen's picture to target/launch.png. Not a test: surefire's patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		String name = System.getProperty("launch.activity");
		Intent intent;
		// With no property, the package manager's launch intent picks the screen declared in the
		// manifest.
		if (name == null || name.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		} else {
			// The name is appended to the package with no separator, so it must begin with a dot,
			// e.g. ".FavoritosActivity".
			intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.dalbevex.android.bibliaenespanol" + name);
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, postCreate, resume and visible.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs work posted to the main looper, so views filled in after resume are printed too.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Screen: " + type.getSimpleName() + " \"" + activity.getTitle() + "\"");
		View root = activity.getWindow().getDecorView();
		print(root);
		Menu menu = shadowOf(activity).getOptionsMenu();
		// The menu check guards against activities that create no options menu.
		for (int i = 0; menu != null && i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}

		// An exact 480 by 800 measure and layout make the view tree fit the bitmap of the same
		// size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Relative path: the file lands in target under the working directory, which must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/launch.png");
	}

	private static void print(View view) {
		// Walks the tree depth-first. A TextView is printed only when it is shown and its text is
		// non-empty, and a ViewGroup's children are visited in order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
