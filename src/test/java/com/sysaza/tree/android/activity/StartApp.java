/*
 * Walks the launch path as a user would: starts Splash with a launcher intent, builds each
 * activity the current one starts, and stops when a screen starts nothing, then prints the visible
 * text of that last screen. Each screen is built from the started intent itself, so extras pass
 * along.
 */
package com.sysaza.tree.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start example (not part of the test suite): launches Splash as the launcher does,
 * against the stub clinic server, follows the screens it opens and prints what the last one shows.
 */
public class StartApp extends AppHarness {

	@Test
	public void start() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity screen = Robolectric.buildActivity(Splash.class, intent).setup().get();
		Intent next;
		// The loop ends only when nextStarted returns null.
		while ((next = nextStarted(screen)) != null) {
			try {
				// asSubclass throws ClassCastException if the started component is not an
				// Activity.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		StringBuilder shown = new StringBuilder();
		collectText(screen.getWindow().getDecorView(), shown);
		System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + shown);
	}

	private static void collectText(View view, StringBuilder out) {
		// Invisible or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
