/*
 * Checks the application's start: PermissionHelper.trustManager is set with exactly one accepted
 * issuer, and a HostActivity's ViewModelProvider hands out Hilt-built view models tied to this
 * application.
 */
package com.alvelor.top

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Issue 2: the application starts through its Hilt graph and pins the stand-in's certificate. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationPinsCertificateAndHiltHandsOutViewModels() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        val trust = PermissionHelper.trustManager
        assertNotNull(trust)
        // single() fails if there is not exactly one accepted issuer, and its subject name must
        // contain the tested string.
        assertTrue(trust!!.acceptedIssuers.single().subjectX500Principal.name.contains("stand-in"))

        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val provider = ViewModelProvider(activity)
        val shared = provider[SharedData::class.java]
        // The same provider returns the same SharedData instance each time.
        assertSame(shared, provider[SharedData::class.java])
        assertSame(app, shared.getApplication<MyApplication>())
        assertNotNull(provider[LoginViewModel::class.java])
        // The activity's Hilt component must list exactly two view model keys.
        assertTrue((activity.generatedComponent() as ViewModelKeysProvider).viewModelKeys().size == 2)
    }
}
