package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import java.util.concurrent.TimeUnit
import unnamed.NotificationWorker

class MainActivity : AppCompatActivity() {

    // App Update Manager: Handles fetching update info and triggering update flows.
    // 'by lazy' ensures it's initialized only when first accessed.
    private val appUpdateManager: AppUpdateManager by lazy {
        // The manager is created on first use, which is normally the first onResume.
        AppUpdateManagerFactory.create(this)
    }

    // fab components
    private lateinit var fab: ExtendedFloatingActionButton
    private lateinit var fabOverlay: View
    private lateinit var fabSpeedDial: LinearLayout
    private var isFabOpen = false
    private val NOTIFICATION_PERMISSION_REQUEST_CODE = 2001

    // bottom navigation
    private lateinit var bottomNavigationView: BottomNavigationView

    // for shared pref
    private val PREFS_NAME = "MyPrefs"
    private val KEY_FIRST_LAUNCH = "isFirstLaunch"

    // ad & updates
    private var backPressedTime: Long = 0
    private var isInterstitialAdReady: Boolean = false
    private val REQUEST_CODE_UPDATE = 100


    // function to schedule notification
    private fun scheduleNotificationWorker() {
        // The tag is cancelled before enqueueing, so KEEP finds no live work under that name and a
        // fresh periodic request is queued on every call.
        val context = this

        // Cancel existing worker, if any
        WorkManager.getInstance(context).cancelAllWorkByTag("NotificationWorker")

        // Create a new PeriodicWorkRequest
        val workRequest = PeriodicWorkRequestBuilder<NotificationWorker>(
            10, // Interval
            TimeUnit.MINUTES // Time unit
        )
            .addTag("NotificationWorker") // Tag for identifying the worker
            .build()

        // Enqueue the new work request
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "NotificationWorker", // Work name
            ExistingPeriodicWorkPolicy.KEEP, // Keep the existing work to avoid duplication
            workRequest
        )
    }


    companion object {
        private const val UPDATE_REQUEST_CODE = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //force light theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        setContentView(R.layout.activity_main)
        // Set the window to fit system windows
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // fab setup
        fab = findViewById(R.id.fab)
        fabOverlay = findViewById(R.id.fab_overlay)
        fabSpeedDial = findViewById(R.id.fab_speed_dial_container)
        val lodgeComplaintButton = findViewById<Button>(R.id.button_lodge_complaint)
        val viewStatusButton = findViewById<Button>(R.id.button_view_status)

        fab.setOnClickListener { toggleFabMenu(!isFabOpen) }

        fabOverlay.setOnClickListener { toggleFabMenu(false) }

        lodgeComplaintButton.setOnClickListener {
            startActivity(Intent(this, ComplaintManagementActivity::class.java))
            toggleFabMenu(false)
        }

        viewStatusButton.setOnClickListener {
            startActivity(Intent(this, ComplaintFormActivity::class.java))
            toggleFabMenu(false)
        }


        val toolbar: Toolbar = findViewById(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(0, insets.top, 0, 0)  // Apply padding at the top
            // The insets are returned unconsumed so the views below still receive them.
            windowInsets
        }

        // Apply window insets to the BottomNavigationView
        val bottomNavigationBar: View = findViewById(R.id.bottom_navigation)
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationBar) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            var bottomSoftNavigationLine = insets.bottom
            // Bottom insets of 24 px or less get no padding. For example, an inset of 63 gives 63
            // px of padding, while an inset of 24 gives 0.
            if (bottomSoftNavigationLine > 24){
                view.setPadding(0, 0, 0, bottomSoftNavigationLine)
            }else {
                view.setPadding(0, 0, 0, 0)
            }
            windowInsets
        }

        // initialize ads
        AdManager.initialize(this)
        checkForUpdates()
        // Initialize UnityAds
        UnityAds.initialize(this, getString(R.string.Unity_game_id), false)
        // Load the interstitial ad
        loadInterstitialAd()

        // for notification
        checkNotificationPermission()

        // The insets listener was attached to this toolbar first. Hiding the default title leaves
        // only the custom toolbar_title text visible.
        setSupportActionBar(toolbar)

        // Remove the default title from the ActionBar (optional)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Set the custom title text
        val titleTextView = findViewById<TextView>(R.id.toolbar_title)
        titleTextView.text = "Electricity Utility West Bengal"

        // Find the share icon and set a click listener
        val shareIcon = findViewById<ImageView>(R.id.share_icon)
        shareIcon.setOnClickListener {
            shareAppDetails()
        }

        // Set click listener for the logo to open "About" activity
        val logoIcon = findViewById<ImageView>(R.id.logo_image)
        logoIcon.setOnClickListener {
            openAboutActivity()
        }

        // bottom navigation view setup
        bottomNavigationView = findViewById(R.id.bottom_navigation)

        // Default fragment to load
        if (savedInstanceState == null) {
            replaceFragment(HomeFragment()) // Load the home fragment by default
        }

        // Bottom navigation listener
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    vibrateDevice()
                    replaceFragment(HomeFragment())
                    true
                }
                R.id.new_con -> {
                    vibrateDevice()
                    replaceFragment(ConnectionTypeFragment())
                    true
                }
                R.id.downloads -> {
                    vibrateDevice()
                    replaceFragment(DownloadsFragment())
                    true
                }

                R.id.notification -> {
                    vibrateDevice()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, NotificationsFragment())
                        .addToBackStack(null)
                        .commit()
                    true
                }
                else -> false

            }
        }

        // disclaimer dialog
        if (isFirstLaunch()) {
            showDisclaimerDialog()
        }

    }

    private fun toggleFabMenu(open: Boolean) {
        // The flag is set before animating so a back press during the animation sees the new
        // state.
        isFabOpen = open
        if (open) {
            fab.shrink()
            fab.setIconResource(R.drawable.ic_close)

            // Show overlay
            fabOverlay.visibility = View.VISIBLE

            // Apply slide-up effect to speed dial container
            fabSpeedDial.visibility = View.VISIBLE
            // The closing path fades the container to alpha 0 and leaves it there, so opacity must
            // be restored on every open.
            fabSpeedDial.alpha = 1f // Ensure full opacity when opened
            // A single Animation instance is shared by all children so they slide in together.
            val slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            for (i in 0 until fabSpeedDial.childCount) {
                val child = fabSpeedDial.getChildAt(i)
                child.visibility = View.VISIBLE
                child.startAnimation(slideUpAnimation)
            }
        } else {
            fab.extend()
            fab.setIconResource(R.drawable.tech_support)

            // Apply slide-down effect to speed dial container
            val slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down)
            for (i in 0 until fabSpeedDial.childCount) {
                val child = fabSpeedDial.getChildAt(i)
                child.startAnimation(slideDownAnimation)
            }

            // Fade out speed dial container and hide overlay
            fabSpeedDial.animate()
                .alpha(0f)
                .setDuration(150)  // Short duration for a fast fade-out
                .withEndAction { fabSpeedDial.visibility = View.GONE }
                .start()
            // The overlay hides at once, while the speed dial stays visible for the 150 ms fade
            // and only becomes GONE when it ends.
            fabOverlay.visibility = View.GONE
        }
    }

    // Helper function to check if it's the first launch
    private fun isFirstLaunch(): Boolean {
        val sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val isFirstLaunch = sharedPreferences.getBoolean(KEY_FIRST_LAUNCH, true)
        if (isFirstLaunch) {
            // apply() writes asynchronously, but the in-memory value updates immediately for later
            // reads.
            sharedPreferences.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply()
        }
        return isFirstLaunch
    }

    // disclaimer
    private fun showDisclaimerDialog() {
        val inflater = layoutInflater
        // With a null parent, layout params on the root of the inflated view are ignored. The
        // dialog supplies its own container.
        val dialogView = inflater.inflate(R.layout.disclaimer_dialog_layout, null)

        // Create AlertDialog with a custom theme to remove the title
        val alertDialogBuilder = AlertDialog.Builder(
            this,
            com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert
        ).setView(dialogView)
            .setCancelable(true)

        val alertDialog = alertDialogBuilder.create()

        // Set dismiss on touch outside
        alertDialog.setCanceledOnTouchOutside(true)

        // The dialog closes through this button, the back key or an outside touch, since it is
        // cancelable.
        val okButton = dialogView.findViewById<android.widget.Button>(R.id.btn_got_it)
        okButton.setOnClickListener {
            // Dismiss the dialog if the OK button is clicked
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    // notification work manager
    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission from API 33. Below that, the worker is
        // scheduled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check if POST_NOTIFICATIONS permission is granted
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request the permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    NOTIFICATION_PERMISSION_REQUEST_CODE
                )
            } else {
                // Permission is granted, schedule the worker
                scheduleNotificationWorker()
            }
        } else {
            // If Android version is below 13, no need to request notification permission
            scheduleNotificationWorker()
        }
    }


    // InApp Update Settings
    // Function to check for updates
    private fun checkForUpdates() {
        // This uses a manager obtained locally from the factory, not the lazy property used in
        // onResume.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // Check if an update is available
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Check if immediate update is allowed
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // Start an immediate update flow
                    val appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    // The IMMEDIATE flow reports back through onActivityResult with
                    // UPDATE_REQUEST_CODE (1001).
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        appUpdateOptions,
                        UPDATE_REQUEST_CODE
                    )
                }
            }
        }.addOnFailureListener { exception ->
            Log.e("InAppUpdate", "Failed to check for updates: ${exception.message}")
        }
    }

    //Handle the result of the update
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.d("InAppUpdate", "Update completed successfully!")
                }
                Activity.RESULT_CANCELED -> {
                    Log.e("InAppUpdate", "Update dismissed by the user.")
                }
                else -> {
                    Log.e("InAppUpdate", "Update failed with resultCode: $resultCode")
                }
            }
        }
    }

    // Resume the update process if interrupted
    override fun onResume() {
        super.onResume()
        // Check for updates
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // This runs on every resume, so the restart prompt reappears each time until
        // completeUpdate() is called.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // An immediate update that the user left midway is shown again.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build(),
                    UPDATE_REQUEST_CODE
                )
            }
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // Offer to restart the app after downloading is complete
                val snackbar = Snackbar.make(
                    findViewById(android.R.id.content),
                    "An update has just been downloaded.",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction("Restart") {
                    appUpdateManager.completeUpdate()
                }
                snackbar.show()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // grantResults is empty when the request is interrupted, so both checks are needed. If
            // the user denies, the worker is not scheduled.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted: Start the worker
                scheduleNotificationWorker()
            }
        }
    }


    // for back press
    override fun onBackPressed() {
        // Back handling runs in a fixed order: an open FAB menu closes first, any other screen
        // returns to home, and only on home does the double-press exit apply. backPressedTime
        // starts at 0, so the first press on home never exits.
        if (isFabOpen) {
            toggleFabMenu(false)  // Close the FAB menu if opened
        } else {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (currentFragment !is HomeFragment) {
                // If the current fragment is not HomeFragment, navigate back to HomeFragment
                bottomNavigationView.selectedItemId = R.id.home
                clearBackStack()
                replaceFragment(HomeFragment())
            } else {
                // If the current fragment is HomeFragment, handle double-tap exit
                if (backPressedTime + 2000 > System.currentTimeMillis()) {
                    finishAffinity() // Exit the app if back pressed twice within 2 seconds
                } else {
                    Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show()
                    vibrateDevice()
                    backPressedTime = System.currentTimeMillis()
                }
            }
        }
    }


    private fun loadInterstitialAd() {
        UnityAds.load(getString(R.string.Unity_interstitial), object: IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                // Only the interstitial placement marks the ad as ready.
                if (placementId == getString(R.string.Unity_interstitial)) {
                    isInterstitialAdReady = true
                    Log.d("UnityAds", "Interstitial Ad Loaded")
                }
            }

            // A failed load only clears the flag. The next load happens only after a completed
            // show.
            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                Log.e("UnityAds", "Failed to Load Interstitial Ad: $message")
                isInterstitialAdReady = false
            }
        })
    }

    /**
     * onAdFinished runs when the ad is skipped, when showing fails, or on completion for this
     * placement. Start and click events never call it.
     */
    private fun showInterstitialAd(onAdFinished: () -> Unit) {
        // Rewarded suppression is checked before interstitial suppression, both here and in the
        // log messages below.
        if (!AdManager.isRewardedAdSuppressionActive() &&
            !AdManager.isInterstitialAdSuppressionActive() &&
            isInterstitialAdReady // Check if the interstitial ad is ready
        ) {
            UnityAds.show(this, getString(R.string.Unity_interstitial), object: IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
                    Log.e("UnityAds", "Failed to Show Interstitial Ad: $message")
                    onAdFinished()
                }

                override fun onUnityAdsShowStart(placementId: String) {
                    Log.d("UnityAds", "Interstitial Ad Started")
                }

                override fun onUnityAdsShowClick(placementId: String) {
                    Log.d("UnityAds", "Interstitial Ad Clicked")
                }

                override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                    if (placementId == getString(R.string.Unity_interstitial)) {
                        Log.d("UnityAds", "Interstitial Ad Completed")
                        // Reset the flag after showing the ad, so it can be reloaded later
                        isInterstitialAdReady = false
                        // The ready flag is cleared before reloading, so no second show can start
                        // until the new load succeeds.
                        loadInterstitialAd() // Load the next interstitial ad for future use
                        // Suppress ads after interstitial ad
                        AdManager.suppressInterstitialAdsDueToInterstitial()
                        onAdFinished()
                    }
                }
            })
        } else {
            if (AdManager.isRewardedAdSuppressionActive()) {
                Log.d("UnityAds", "Ads suppressed due to recent rewarded ad")
            } else if (AdManager.isInterstitialAdSuppressionActive()) {
                Log.d("UnityAds", "Ads suppressed due to recent interstitial ad")
            } else {
                Log.d("UnityAds", "Interstitial Ad Not Ready")
            }
            onAdFinished()
        }
    }


    // Function to handle my logo click
    private fun openAboutActivity() {
        val intent = Intent(this, AboutAppActivity::class.java)
        startActivity(intent)
    }

    // Function to share app details
    private fun shareAppDetails() {
        val appDetails = "Pay bills hassle-free without any logins https://play.google.com/store/apps/details?id=com.app.electricityutilitywestbengal"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, appDetails)
        }
        // Start the share intent
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    // function to vibrate device
    private fun vibrateDevice() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as android.os.Vibrator
        if (vibrator.hasVibrator()) {
            // The effect is 100 ms at amplitude 40, on the 1 to 255 scale.
            vibrator.vibrate(VibrationEffect.createOneShot(100, 40)) // 100ms vibration
        }
    }

    //function to change fragments
    private fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * popBackStack with a null name and INCLUSIVE removes every entry. It runs asynchronously,
     * queued in order with later transactions, and is skipped when the stack is already empty.
     */
    private fun clearBackStack() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

}
