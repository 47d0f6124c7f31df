/*
 * Launches Splash on a fresh install and checks that it opens the licence agreement before
 * anything else and then finishes itself.
 */
package com.sysaza.tree.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launch routes by the stored preferences, the licence first. */
public class SplashTest extends AppHarness {

	@Test
	public void newInstallOpensLicenceAgreement() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = nextStarted(splash);
		assertEquals(LicenseAgreementPage.class.getName(), next.getComponent().getClassName());
		// Finishing may happen after the next screen starts, so it is polled.
		assertTrue(waitFor(splash::isFinishing));
	}
}
