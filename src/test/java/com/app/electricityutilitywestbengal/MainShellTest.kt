/*
 * Drives MainActivity under Robolectric through its bottom navigation, back handling, toolbar
 * icons, speed-dial button and in-app update check. The tests assert on the fragment shown, the
 * toasts and the intents the activity starts. Each test reads a fresh activity built by the field
 * initialisers, because JUnit makes a new instance per test. The main looper is idled before
 * fragments are inspected, so pending transactions have run. The update test swaps the activity's
 * lazily created update manager for a recording wrapper around a Play Core fake.
 */
package com.app.electricityutilitywestbengal

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    /**
     * Built and taken through create, start and resume before any test body runs, one activity per
     * test instance.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)

    private fun shownFragment(): Fragment? {
        // Fragment transactions posted by a tab selection only commit once the main looper runs,
        // so without this the lookup would still see the previous fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentById(R.id.fragment_container)
    }

    @Test
    fun eachTabShowsItsFragmentAndBackReturnsHomeThenExitsOnSecondPress() {
        nav.selectedItemId = R.id.new_con
        assertTrue(shownFragment() is ConnectionTypeFragment)
        nav.selectedItemId = R.id.downloads
        assertTrue(shownFragment() is DownloadsFragment)
        nav.selectedItemId = R.id.notification
        assertTrue(shownFragment() is NotificationsFragment)

        // From a non-home tab, the first back press returns to HomeFragment and reselects the home
        // item instead of leaving.
        main.onBackPressed()
        assertTrue(shownFragment() is HomeFragment)
        assertEquals(R.id.home, nav.selectedItemId)
        assertFalse(main.isFinishing)

        // On home, back needs two presses: the first only shows a toast and keeps the activity,
        // and the second finishes it.
        main.onBackPressed()
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun shareSendsTheAppLinkAsText() {
        main.findViewById<ImageView>(R.id.share_icon).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // Only the package id is checked, so the rest of the share text can change without
        // breaking the test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.app.electricityutilitywestbengal"))
    }

    @Test
    fun logoOpensAboutAndSpeedDialOpensComplaintScreens() {
        main.findViewById<ImageView>(R.id.logo_image).performClick()
        assertEquals(AboutAppActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The speed dial is opened before each choice, and its container's visibility is checked
        // after the first tap.
        main.findViewById<android.view.View>(R.id.fab).performClick()
        assertEquals(android.view.View.VISIBLE, main.findViewById<android.view.View>(R.id.fab_speed_dial_container).visibility)
        main.findViewById<android.view.View>(R.id.button_lodge_complaint).performClick()
        assertEquals(ComplaintManagementActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<android.view.View>(R.id.fab).performClick()
        main.findViewById<android.view.View>(R.id.button_view_status).performClick()
        assertEquals(ComplaintFormActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun anImmediateUpdateLeftMidwayIsShownAgainOnReturn() {
        // A separate activity is built here because the fake needs a context, and its flow is
        // started against this activity.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = FakeAppUpdateManager(controller.get())
        // Puts the fake into an update in progress: version code 2 is offered as immediate, the
        // flow is started, the user accepts and the download begins.
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        store.appUpdateInfo.addOnSuccessListener {
            store.startUpdateFlowForResult(it, controller.get(), AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(), 1001)
        }
        shadowOf(Looper.getMainLooper()).idle()
        store.userAcceptsUpdate()
        store.downloadStarts()

        // The activity's manager is the store; the flows it starts are recorded
        val started = mutableListOf<Int>()
        // Delegation forwards every other call to the fake, so the activity still sees the
        // in-progress update, while the flows it starts are only recorded.
        val manager = object : AppUpdateManager by store {
            override fun startUpdateFlowForResult(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions, requestCode: Int) =
                started.add(options.appUpdateType())
        }
        // Replaces the backing delegate Kotlin generates for a by-lazy property; renaming the
        // property or dropping lazy makes this reflective lookup throw.
        MainActivity::class.java.getDeclaredField("appUpdateManager\$delegate").apply { isAccessible = true }.set(controller.get(), lazyOf(manager))
        // Pausing and resuming reruns the activity's resume-time check, which must restart the
        // immediate flow exactly once.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AppUpdateType.IMMEDIATE), started)
    }
}
