/*
 * Covers how the app starts and what tapping one of its notifications does. The first test follows
 * the launcher intent through SplashActivity into MainActivity and checks the home fragment, the
 * disclaimer dialog and the scheduled notification worker. The second posts a notification through
 * NotificationUtils, replays its content intent and checks that the splash removes it.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsSplashThenHomeWithDisclaimerAndSchedulesNotifications() {
        val app = RuntimeEnvironment.getApplication()
        // Reset before any activity runs, so the unique-work lookup at the end sees only work this
        // launch scheduled.
        val workManager = TestSupport.freshWorkManager()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The launcher's own intent is handed to the splash, so it starts as the launcher would
        // start it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Moves the main looper's clock 2.1 s ahead so delayed work the splash posted runs. The
        // next check needs the handoff to MainActivity to have happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // Built from the very intent the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // The latest dialog is taken to be the disclaimer, recognised by its got-it button.
        val disclaimer = ShadowDialog.getLatestDialog()
        assertTrue(disclaimer.isShowing)
        assertNotNull(disclaimer.findViewById(R.id.btn_got_it))

        val work = workManager.getWorkInfosForUniqueWork("NotificationWorker").get()
        // Not finished means the worker is still enqueued or running: it is scheduled, not done.
        assertFalse(work.single().state.isFinished)
    }

    @Test
    fun tappingANotificationOpensTheSplashWhichDismissesIt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        NotificationUtils.showNotification(app, "Payment Received", "₹100.0 paid on 16 Dec", 2003)

        // The intent wrapped in the notification's PendingIntent, as a tap would fire it.
        val tap = shadowOf(notifications.getNotification(2003).contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        // Just setting up the splash with the tapped intent removes notification 2003.
        assertNull(notifications.getNotification(2003))
    }
}
