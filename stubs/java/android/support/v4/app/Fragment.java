// Stand-in for the Android support library (android.support.v4.app.Fragment): the framework
// fragment under the support library's name.
package android.support.v4.app;

/** A framework fragment under the support library's name. */
public class Fragment extends android.app.Fragment {
}
