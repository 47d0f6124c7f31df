// Stand-in for the Android support library (android.support.v4.app.FragmentTransaction): hands on
// to the framework android.app.FragmentTransaction.
package android.support.v4.app;

/** Wraps a framework fragment transaction. */
public class FragmentTransaction {
	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	public int commit() {
		return transaction.commit();
	}
}
