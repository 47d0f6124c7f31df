// Stand-in for the Android support library (android.support.v4.app.FragmentManager): hands on to
// the framework android.app.FragmentManager.
package android.support.v4.app;

/** Wraps the activity's framework fragment manager. */
public class FragmentManager {
	private final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}

	public Fragment findFragmentById(int id) {
		return (Fragment) manager.findFragmentById(id);
	}
}
