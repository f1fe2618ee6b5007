/*
 * Checks the new-connection tab, the new and solar connection screens and the existing-consumer
 * services menu by clicking each control and reading what it started. opened() reduces each
 * started intent to the class name of an explicit intent or the data string of a view intent, so
 * one list can compare screens and links alike.
 */
package com.app.electricityutilitywestbengal

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import com.app.electricityutilitywestbengal.TestSupport.buttons
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectionsTest {

    /**
     * Returns null when nothing was started; each call removes the intent it returns, so
     * consecutive calls see successive starts.
     */
    private fun opened(activity: android.app.Activity): String? = shadowOf(activity).nextStartedActivity?.let {
        it.component?.className ?: it.dataString
    }

    @Test
    fun newConnectionTabShowsBothKindsWithTheirPictures() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.new_con
        idle()
        // Drops anything started while switching tabs, so later opened() calls see only the card
        // clicks.
        shadowOf(main).clearNextStartedActivities()
        val tab = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        val gif = tab.findViewById<ImageView>(R.id.gif_solar_connection)
        // Glide loads the GIF off the main thread, so this idles and sleeps up to 100 times at 20
        // ms (about two seconds) until a drawable appears.
        repeat(100) { if (gif.drawable == null) { idle(); Thread.sleep(20) } }
        assertTrue(gif.drawable is GifDrawable)
        // The banner container's first child is expected to be an ad banner view.
        assertTrue(tab.findViewById<FrameLayout>(R.id.banner_container).getChildAt(0) is BannerView)

        tab.findViewById<View>(R.id.card_normal_connection).performClick()
        assertEquals(NewConnectionActivity::class.java.name, opened(main))
        tab.findViewById<View>(R.id.card_solar_connection).performClick()
        assertEquals(SolarConnectionActivity::class.java.name, opened(main))
    }

    @Test
    fun newConnectionLinksAndQuotationChoice() {
        val screen = Robolectric.buildActivity(NewConnectionActivity::class.java).setup().get()
        // With no radio button chosen, the button shows a toast and starts nothing.
        screen.findViewById<View>(R.id.calculate_quotation_button).performClick()
        assertEquals("Please choose how to calculate the quotation", ShadowToast.getTextOfLatestToast())
        assertNull(opened(screen))

        screen.findViewById<RadioButton>(R.id.quotation_by_load).isChecked = true
        screen.findViewById<View>(R.id.calculate_quotation_button).performClick()
        // Quotation by load opens the quotation calculator page; by appliances opens the load
        // calculator.
        assertTrue(opened(screen)!!.endsWith("/quotation_calculator_link.html"))
        screen.findViewById<RadioButton>(R.id.quotation_by_appliances).isChecked = true
        screen.findViewById<View>(R.id.calculate_quotation_button).performClick()
        assertTrue(opened(screen)!!.endsWith("/load_calculator.html"))

        // Order matters: the first three controls open PDF manuals and the last two open portal
        // pages.
        val links = listOf(R.id.manual1, R.id.manual2, R.id.manual3, R.id.apply_online_button, R.id.button_check_status)
            .map { screen.findViewById<View>(it).performClick(); opened(screen)!! }
        assertTrue(links.take(3).all { it.endsWith(".pdf") })
        assertTrue(links.drop(3).all { it.startsWith("https://portal.wbsedcl.in/") })
    }

    @Test
    fun solarConnectionLinks() {
        val screen = Robolectric.buildActivity(SolarConnectionActivity::class.java).setup().get()
        val links = listOf(R.id.solar_manual, R.id.apply_online_button, R.id.button_check_status)
            .map { screen.findViewById<View>(it).performClick(); opened(screen) }
        // Each solar control opens a fixed link, in the order listed.
        assertEquals(listOf("https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Solar_Manual_17_12.pdf",
            "https://portal.wbsedcl.in/ConsumerLogin/Consumer_Login.jsp",
            "https://portal.wbsedcl.in/irj/go/km/docs/bills/IFRAME/SolarApplicationStatus.html"), links)
    }

    @Test
    fun existingConsumerServicesOpenEachScreen() {
        val screen = Robolectric.buildActivity(ExistingConsumerServicesActivity::class.java).setup().get()
        // buttons() collects buttons in layout order, so the expected eight screens follow the
        // layout; reordering the layout breaks this list.
        val screens = buttons(screen.findViewById(android.R.id.content)).map { it.performClick(); opened(screen) }
        assertEquals(listOf(ViewBillActivity::class, EstimateBillsActivity::class, LoadEnhancementActivity::class,
            ConsumerDetailsActivity::class, DownloadReceiptActivity::class, QuotationPaymentsActivity::class,
            SmartMeterDocumentsActivity::class, CalendarPreviewActivity::class).map { it.java.name }, screens)
    }
}
