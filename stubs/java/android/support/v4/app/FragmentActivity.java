// Stand-in for the Android support library (android.support.v4.app.FragmentActivity): hands on to
// the framework's own fragment support.
package android.support.v4.app;

import android.app.Activity;

/** An activity whose fragment manager wraps the framework one. */
public class FragmentActivity extends Activity {

	public FragmentManager getSupportFragmentManager() {
		// A new wrapper on each call; the support library returns one fragment manager of its own.
		return new FragmentManager(getFragmentManager());
	}
}
