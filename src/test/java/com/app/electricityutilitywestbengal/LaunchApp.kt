/*
 * Launches the app from its launch intent and lets 2.1 s of looper time pass so the splash starts
 * its next activity. MainActivity is then built from that intent and idled for one more second.
 * After that, the shown texts of the screen and of any dialog still showing are printed, and the
 * decor view is drawn into a bitmap. Native graphics mode and the fixed screen qualifiers make the
 * drawing happen at real size.
 */
package com.app.electricityutilitywestbengal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as the launcher does, under Robolectric: the splash, its 2 seconds, then the home
 * screen, whose visible texts are printed and whose picture is written to target/home-screen.png.
 * Not part of the test run: `mvn -q test -Dtest=LaunchApp` (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // 2100 ms covers the splash's two seconds with a margin, so nextStartedActivity is already
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val screen = main.window.decorView
        println("== ${main.javaClass.simpleName} ==")
        printTexts(screen)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog ==")
            printTexts(it.window!!.decorView)
        }

        // The size comes from the laid-out decor view, which follows the w411dp-h891dp xxhdpi
        // qualifiers.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, which is the project root when
        // run through mvn.
        val png = File("target/home-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to $png")
    }

    /**
     * Walks the view tree depth first and stops at any view that is not shown, so hidden subtrees
     * print nothing. Only non-blank TextView texts are printed.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
