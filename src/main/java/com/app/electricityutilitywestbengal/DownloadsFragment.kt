/*
 * Shows a screen of download buttons for application forms, tariff charts and regulation PDFs,
 * with a Unity Ads banner. When the view is created, it forces light mode, reads the ad IDs from
 * string resources, initializes the ads SDK, loads the banner into its container and then wires
 * every button. Each button is tied to a fixed URL and file name. A tap hands that pair to the
 * system DownloadManager, which saves the file in the public Downloads folder and posts a
 * notification.
 */
package com.app.electricityutilitywestbengal

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.io.File

/**
 * The layout is passed to the Fragment constructor, so no onCreateView override is needed.
 */
class DownloadsFragment : Fragment(R.layout.fragment_downloads) {

    /**
     * Filled from string resources in onViewCreated, and reading either one before that throws
     * because they are lateinit.
     */
    private lateinit var unityGameId: String
    private lateinit var bannerAdId: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This sets the night mode for the whole app, not just this fragment, and runs before the
        // banner and buttons are set up.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onViewCreated(view, savedInstanceState)

        // Initialize Unity Ads constants
        unityGameId = getString(R.string.Unity_game_id)
        bannerAdId = getString(R.string.Unity_banner)

        // Initialize Unity Ads SDK
        UnityAds.initialize(requireContext(), unityGameId, false)

        // Load Banner Ad
        loadUnityBannerAd(view)

        // Set up button listeners
        setupButtonListeners(view)
    }

    private fun loadUnityBannerAd(view: View) {
        // The banner is built from the activity with a fixed 320 by 50 size, and this must run
        // after bannerAdId is set, as onViewCreated does.
        val bannerView = BannerView(requireActivity(), bannerAdId, UnityBannerSize(320, 50))
        val bannerAdContainer = view.findViewById<FrameLayout>(R.id.banner_ad_container)

        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLoaded(view: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Loaded")
            }

            // On a failed load the banner is removed from its container so no empty ad view stays
            // on screen, while the other callbacks only log.
            override fun onBannerFailedToLoad(view: BannerView, errorInfo: BannerErrorInfo?) {
                Log.e("UnityBannerAd", "Banner Failed to Load: ${errorInfo?.errorMessage}")
                bannerAdContainer.removeAllViews()
            }

            override fun onBannerClick(view: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Clicked")
            }

            override fun onBannerLeftApplication(view: BannerView) {
                Log.d("UnityBannerAd", "User Left App via Banner")
            }

            override fun onBannerShown(view: BannerView) {
                Log.d("UnityBannerAd", "Banner Ad Shown")
            }
        }

        // The banner is attached first and then loaded, and if loading fails the listener above
        // clears it again.
        bannerAdContainer.addView(bannerView)
        bannerView.load()
    }

    private fun setupButtonListeners(view: View) {
        // Maps each button's resource ID to a pair of source URL and saved file name. The file
        // name, not the URL, decides what appears in the Downloads folder and in the notification
        // title.
        val buttonsToPdfs = mapOf(
            R.id.button_download1 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/New-Con-L&MV_04.05.2019_23_03.pdf",
                "L&MV_Consumer_Form.pdf"
            ),
            R.id.button_download2 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/New-Con-Bulk.pdf",
                "Bulk_Consumer_Form.pdf"
            ),
            R.id.button_download3 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/Prepaid_Conversion_Form.pdf",
                "Postpaid_to_Prepaid_Conversion_Form.pdf"
            ),
            R.id.button_download4 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/Guideline_01.03.2019.pdf",
                "Agreement_Bulk_Consumer.pdf"
            ),
            R.id.button_download5 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/webpage/PDF/Application_Forms/Application_Form_for_Temporary_Electricity_Supply_Connection.pdf",
                "Temporary_Connection_Application.pdf"
            ),
            R.id.button_download6 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/webpage/PDF/Application_Forms/Alteration_of_Service.pdf",
                "Alteration_of_Service_Form.pdf"
            ),
            R.id.button_download7 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/COT.pdf",
                "Change_of_Name_Ownership_Form.pdf"
            ),
            R.id.button_download9 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/WBSEDCL%20PROCEDURES-A%20(2010).pdf",
                "WBSEDCL_Procedures_A_2010.pdf"
            ),
            R.id.button_download10 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Application_Forms/WBSEDCL%20PROCEDURES-B(2010).pdf",
                "WBSEDCL_Procedures_B_2010.pdf"
            ),
            R.id.button_download11 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Tariff_Volumn/Tariff_chart_dated_06.03.2024_for_the_year_2024-25_12_03_1_27_03.pdf",
                "Tariff_rate_2024_25.pdf"
            ),
            R.id.button_wberc11 to Pair(
                "https://wberc.gov.in/sites/default/files/11_WBERC%2012.11.2003.PDF",
                "WBERC_No_11.pdf"
            ),
            R.id.button_wberc23 to Pair(
                "https://wberc.gov.in/sites/default/files/23_WBERC%2018.10.2005.PDF",
                "WBERC_No_23.pdf"
            ),
            R.id.button_wberc36 to Pair(
                "https://wberc.gov.in/sites/default/files/36_WBERC%2012.09.2007%20SAR_236_ELECTRICITY%20Supply%20Code%20Regulations%202007.pdf",
                "WBERC_No_36.pdf"
            ),
            R.id.button_wberc46 to Pair(
                "https://www.wbsedcl.in/irj/go/km/docs/internet/webpage/PDF/46_WBERC(SOP)%20regulation%20.pdf",
                "WBERC_No_46.pdf"
            ),
            R.id.button_wberc48 to Pair(
                "https://wberc.gov.in/sites/default/files/TR2011_0.PDF",
                "WBERC_No_48.pdf"
            ),
            R.id.button_wberc52 to Pair(
                "https://www.wberc.gov.in/sites/default/files/SAR_127_Department%20of%20WBERC_0.pdf",
                "WBERC_No_52.pdf"
            ),
            R.id.button_wberc53 to Pair(
                "https://wberc.gov.in/sites/default/files/Recovery%20of%20expenditure%20principal%20regulation.pdf",
                "Recovery_of_expenditure_principal_regulation.pdf"
            ),
            R.id.button_wberc55 to Pair(
                "https://wberc.gov.in/sites/default/files/ESC%20Regulation%202013_0_0.pdf",
                "WBERC_No_55.pdf"
            ),
            R.id.button_download12 to Pair(
                "https://portaltest.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Solar/Application_Form_S1.pdf",
                "Solar_application_form.pdf"
            ),
            R.id.button_download13 to Pair(
                "https://portaltest.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Solar/Work%20Completion%20Report(S8).pdf",
                "Work_completion_report.pdf"
            ),
            R.id.button_download14 to Pair(
                "https://portaltest.wbsedcl.in/irj/go/km/docs/internet/new_website/pdf/Solar/self_certification.pdf",
                "Self_certification.pdf"
            )
        )

        // Set listeners for all buttons
        for ((buttonId, pdfDetails) in buttonsToPdfs) {
            // Every ID in the map must exist in this fragment's layout, since findViewById
            // returning null here makes setOnClickListener throw.
            view.findViewById<Button>(buttonId).setOnClickListener {
                // Each listener captures its own pair, so a tap downloads only that button's file.
                downloadPdf(pdfDetails.first, pdfDetails.second)
            }
        }
    }

    private fun downloadPdf(pdfUrl: String, fileName: String) {
        // Files go to the shared public Downloads directory rather than app-private storage.
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val request = DownloadManager.Request(Uri.parse(pdfUrl)).apply {
            setTitle("Downloading $fileName")
            setDescription("Downloading PDF document")
            // The notification stays visible while downloading and remains after it completes.
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The destination is an explicit path built from the mapped name, for example
            // Downloads/Tariff_rate_2024_25.pdf for the tariff button.
            setDestinationUri(Uri.fromFile(File(downloadDir, fileName)))
        }
        // The service is fetched through requireContext, so the fragment must still be attached
        // when a button is tapped.
        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // enqueue returns at once and the download runs in the system service, so the toast below
        // reports that it started, not that it finished.
        downloadManager.enqueue(request)
        Toast.makeText(requireContext(), "Downloading $fileName to Downloads folder", Toast.LENGTH_SHORT).show()
    }
}
