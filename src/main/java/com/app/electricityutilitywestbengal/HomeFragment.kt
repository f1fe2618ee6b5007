/*
 * Runs the home screen: a time-of-day greeting, cards for bills and payments read from stored SMS
 * data, prompts for SMS permission, and Unity banner, interstitial and rewarded ads. onCreateView
 * sets up ads, the greeting and click listeners. onViewCreated fills in missing types on stored
 * bills, registers a local broadcast receiver and draws the bill list. onResume, the receiver,
 * permission results and the Settings return all redraw through loadAndRenderBills, which shows
 * either bill cards or one of two placeholder cards. The "permissions_prefs" flags and the
 * ad-ready flags are shared state read and written across these paths, and the receiver registered
 * in onViewCreated is unregistered in onDestroyView.
 */
package com.app.electricityutilitywestbengal

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.ui.Last5BillsDialog
import com.app.electricityutilitywestbengal.util.BillStorageManager
import com.app.electricityutilitywestbengal.util.SmsParser
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import java.util.Calendar

/**
 * Hosts the bill list and the ad logic; containerBills must be assigned in onViewCreated before
 * any loadAndRenderBills call, because each redraw path writes into it.
 */
class HomeFragment : Fragment() {

    private lateinit var removeAdsButton: Button
    private lateinit var rewardedAdId: String
    /**
     * Set only by the interstitial load callback and cleared after a completed show or a failed
     * load, so showInterstitialAd falls back to navigating directly while it is false.
     */
    private var isInterstitialAdReady: Boolean = false

    private lateinit var interstitialAdId: String
    /**
     * Counts taps on the pay-bills card; every third tap (3, 6, 9 and so on) tries an interstitial
     * before navigating.
     */
    private var openCount = 0

    private lateinit var bannerAdId: String
    /**
     * Gates the remove-ads button; it is true only between a successful rewarded load and the end
     * of the next show.
     */
    private var isRewardedAdReady = false
    private lateinit var unityGameId: String

    private lateinit var bannerAdContainer: FrameLayout

    /**
     * Tags the SMS request made from the custom dialog so onRequestPermissionsResult can recognise
     * its answer.
     */
    private val REQUEST_SMS_PERMISSION_CODE = 1001
    private lateinit var containerBills: LinearLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_home, container, false)
        bannerAdContainer = view.findViewById(R.id.banner_container)
        // AdManager is initialised before any suppression check, since the click handlers below
        // query it.
        AdManager.initialize(requireContext())
        removeAdsButton = view.findViewById(R.id.remove_ads_button)
        val greetingTextView = view.findViewById<TextView>(R.id.greetingText)
        val message = getGreetingMessage()
        // The greeting fades out and back in with the text chosen from the current hour.
        animateTextChange(greetingTextView, message)

        unityGameId = getString(R.string.Unity_game_id)
        bannerAdId = getString(R.string.Unity_banner)
        interstitialAdId = getString(R.string.Unity_interstitial)
        rewardedAdId = getString(R.string.Unity_rewarded)
        // Loads are started right after initialisation with test mode off; each load reports
        // through its own listener and only flips the ready flags.
        UnityAds.initialize(requireContext(), unityGameId, false)
        loadRewardedAd()
        loadInterstitialAd()
        loadUnityBannerAd()
        setupButtonListeners(view)

        // Both listener setups need the inflated view, so they run before it is returned.
        removeAdsButton.setOnClickListener { handleRemoveAdsButtonClick() }
        setupContactInfoListeners(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        containerBills = view.findViewById(R.id.containerBills)
        Log.d("SMS_DEBUG", "containerBills initialized: $containerBills")

        // Bills saved without an smsType get one inferred from their fields, and the whole list is
        // written back on every view creation. For example, a record with amount and dueDate
        // becomes BILL, one with only paidAmount and paymentDate becomes PAYMENT, and one with
        // neither keeps a null type.
        val bills = BillStorageManager.loadBills(requireContext())
        val patched = bills.map { bill ->
            var b = bill
            if (b.smsType == null) {
                b = when {
                    bill.amount != null && bill.dueDate != null -> bill.copy(smsType = Bill.SmsType.BILL)
                    bill.paidAmount != null && bill.paymentDate != null -> bill.copy(smsType = Bill.SmsType.PAYMENT)
                    else -> b
                }
            }
            // After inference a BILL without a due date can only come from a record that was
            // already typed BILL, so these warnings flag stored data that is inconsistent rather
            // than records that were just patched.
            if (b.smsType == Bill.SmsType.BILL && b.dueDate == null) {
                Log.w("BILL_PATCH", "Bill has amount but missing due date for ${bill.consumerId}")
            }
            if (b.smsType == Bill.SmsType.PAYMENT && b.paymentDate == null) {
                Log.w("BILL_PATCH", "Payment has amount but missing paymentDate for ${bill.consumerId}")
            }
            b
        }
        BillStorageManager.saveBills(requireContext(), patched)

        // The receiver is registered with the app-local broadcast manager under the
        // "SMS_BILL_UPDATED" action; onDestroyView removes it for each view created here.
        val filter = IntentFilter("SMS_BILL_UPDATED")
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(smsUpdateReceiver, filter)

        loadAndRenderBills()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on this fragment's request code and only when the first result is a grant; a
        // denial changes nothing here.
        if (requestCode == REQUEST_SMS_PERMISSION_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // ✅ Clear fallback flag
            requireContext().getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
                .edit()
                .remove("wbsedcl_sms_pending")
                .apply()

            // ✅ Refresh UI
            loadAndRenderBills()

            // The freshly drawn list is cleared and replaced by a single placeholder built from
            // the bill card layout, so the placeholder stays on screen until the next redraw, even
            // if bills were just rendered.
            val container = view?.findViewById<ViewGroup>(R.id.containerBills)
            container?.removeAllViews()

            // Only the consumer and due-date fields are reused as a title and status line; every
            // other field and button on the card is hidden.
            val waitingCard = layoutInflater.inflate(R.layout.bill_card_layout, container, false)
            waitingCard.findViewById<TextView>(R.id.tvConsumerId).text  = "✅ SMS access granted"
            waitingCard.findViewById<TextView>(R.id.tvDueDateChip).text = "Waiting for WBSEDCL SMS…"
            waitingCard.findViewById<TextView>(R.id.tvDueDateChip).setBackgroundResource(R.drawable.bg_chip_due)
            waitingCard.findViewById<TextView>(R.id.tvAmount).visibility           = View.GONE
            waitingCard.findViewById<TextView>(R.id.tvReadingSchedule).visibility  = View.GONE
            waitingCard.findViewById<TextView>(R.id.tvPaymentStatus).visibility    = View.GONE
            waitingCard.findViewById<MaterialButton>(R.id.btnPayNow).visibility            = View.GONE
            waitingCard.findViewById<MaterialButton>(R.id.btnViewBill).visibility          = View.GONE
            waitingCard.findViewById<MaterialButton>(R.id.btnDownloadReceipt).visibility   = View.GONE

            container?.addView(waitingCard)

        }
    }

    /**
     * Central redraw used by every refresh path; it clears the container first, so repeated calls
     * never stack cards.
     */
    private fun loadAndRenderBills() {
        Log.d("SMS_DEBUG", "🔁 loadAndRenderBills() called")

        containerBills.removeAllViews()

        // Shows one entry per consumer when any exist; the placeholder cards appear only when
        // there are none.
        val mergedBills = BillStorageManager.getMergedBillsPerConsumer(requireContext())
        Log.d("SMS_DEBUG", "📦 Total Merged Bills: ${mergedBills.size}")

        if (mergedBills.isNotEmpty()) {
            renderBills(mergedBills)
        } else {
            val prefs = requireContext().getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
            // The pending flag is set by the receiver when a matching SMS arrives without
            // permission and cleared on a grant, so it picks the orange prompt card over the
            // neutral waiting card.
            val showFallback = prefs.getBoolean("wbsedcl_sms_pending", false)
            Log.d("SMS_DEBUG", "🟡 Fallback flag: $showFallback")

            if (showFallback) {
                showSmsPermissionFallbackCard()
            } else {
                showWaitingForSmsCard()
            }
        }
    }

    private fun showWaitingForSmsCard() {
        // Inflates against the container for layout params but adds the card only after the
        // container is cleared.
        val card = layoutInflater.inflate(R.layout.permission_denied_card_layout, containerBills, false)
        containerBills.removeAllViews()
        containerBills.addView(card)

        val btnRefresh = card.findViewById<Button>(R.id.btn_request_permission)
        val msgText = card.findViewById<TextView>(R.id.tvPermissionMessage)

        val permissionGranted = ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.RECEIVE_SMS
        ) == PackageManager.PERMISSION_GRANTED

        // With permission already granted there is nothing to ask, so the button is hidden and the
        // card turns green.
        if (permissionGranted) {
            // ✅ Permission is granted
            msgText.text = "✅ You're all set!\nJust wait for a new WBSEDCL SMS — your bill will show up here.\n"
            btnRefresh.visibility = View.GONE

            val materialCard = card.findViewById<com.google.android.material.card.MaterialCardView>(R.id.card_permission)
            materialCard?.setCardBackgroundColor(Color.parseColor("#E8F5E9")) // Light green
            msgText.setTextColor(Color.parseColor("#388E3C")) // Dark green text
        } else {
            // ❌ Permission denied or not asked yet
            msgText.text = "No bill data yet.\nWaiting for SMS from WBSEDCL…"
            btnRefresh.text = "Got SMS? Tap to Refresh"
            // The permission is checked again on each tap because it may have changed in Settings
            // since the card was drawn.
            btnRefresh.setOnClickListener {
                val context = requireContext()
                val granted = ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED

                if (granted) {
                    loadAndRenderBills()
                } else {
                    val prefs = context.getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
                    val alreadyAsked = prefs.getBoolean("asked_sms_permission", false)

                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after a permanent denial, so the saved asked flag separates the
                    // two; only the second case sends the user to app settings.
                    if (alreadyAsked && !shouldShowRequestPermissionRationale(android.Manifest.permission.RECEIVE_SMS)) {
                        // 🔒 User permanently denied, show a toast and open Settings
                        Toast.makeText(context, "Please enable SMS permission from settings.", Toast.LENGTH_SHORT).show()
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context.packageName, null)
                        }
                        // The result comes back through settingsLauncher, which re-checks the
                        // permission and redraws.
                        settingsLauncher.launch(intent)
                    } else {
                        // 🧠 Use custom dialog to explain and request
                        showFancySmsPermissionDialog()
                    }
                }
            }
        }
    }

    /**
     * Draws a hint line followed by one card per bill; the emptiness check is defensive, since
     * loadAndRenderBills only calls this with a non-empty list.
     */
    private fun renderBills(grouped: List<Bill>) {
        containerBills.removeAllViews()

        // 👇 Hint message shown once at the top
        if (grouped.isNotEmpty()) {
            val hint = TextView(requireContext()).apply {
                text = "💡 Tap the card to view last five Bills & Payments"
                setTextColor(Color.parseColor("#666666"))
                textSize = 13f
                setPadding(24, 12, 24, 4)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The negative bottom margin pulls the hint onto the first card.
                    setMargins(24, 0, 24, -8) // Negative bottom margin pulls the hint closer to the card
                }
            }
            containerBills.addView(hint)
        }

        grouped.forEach { bill ->
            val cardView = layoutInflater.inflate(R.layout.bill_card_layout, containerBills, false)
            // BillCardRenderer fills the inflated card from the bill.
            BillCardRenderer(requireContext(), cardView).render(bill)

            // On tap, show last 5 bills & payments dialog
            cardView.setOnClickListener {
                // The Snackbar is attached to the activity's content view, so it shows above the
                // whole screen.
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "Loading bill history...", Snackbar.LENGTH_SHORT).show()

                val consumerId = bill.consumerId

                // Both histories are read at tap time, before the delay, so the dialog shows the
                // data as it was at the tap.
                val last5Bills = BillStorageManager.getLastNBills(requireContext(), consumerId, 5)
                val last5Payments = BillStorageManager.getLastNPayments(requireContext(), consumerId, 5)

                // Short delay before showing the dialog, which is dropped if the screen was left
                // meanwhile.
                Handler(Looper.getMainLooper()).postDelayed({
                    // context is null once the fragment is detached, which drops the dialog
                    // instead of crashing.
                    context?.let { Last5BillsDialog.show(it, last5Bills, last5Payments, consumerId) }
                }, 500)
            }

            containerBills.addView(cardView)
        }
    }

    private fun showSmsPermissionFallbackCard() {
        Log.d("SMS_DEBUG", "🟨 showSmsPermissionFallbackCard() triggered")

        // Returns quietly when the fragment has no view, which can happen because this is reached
        // from the broadcast-driven redraw.
        val container = view?.findViewById<LinearLayout>(R.id.containerBills) ?: return

        // ✅ Prevent inserting duplicate if already shown
        if (container.findViewById<View>(R.id.card_permission) != null) return

        // 📦 Inflate your permission denied layout
        val card = layoutInflater.inflate(R.layout.permission_denied_card_layout, container, false)
        // The fallback card reuses the permission card layout and only swaps its text, colours and
        // button action.
        val text = card.findViewById<TextView>(R.id.tvPermissionMessage)
        val button = card.findViewById<Button>(R.id.btn_request_permission)
        val cardView = card.findViewById<MaterialCardView>(R.id.card_permission)

        // 📝 Customize the fallback card for prompting permission request
        text.text = "📩 We detected a bill SMS from WBSEDCL.\nPlease allow access to view your bill."
        button.text = "Grant SMS Access"
        cardView.setCardBackgroundColor(
            ContextCompat.getColor(requireContext(), android.R.color.holo_orange_light)
        )
        // Inserted at index 0 so it sits above anything already in the container.
        cardView.strokeColor = ContextCompat.getColor(requireContext(), android.R.color.holo_orange_dark)

        // 🔘 Set the button's action to show the fancy custom dialog
        button.setOnClickListener {
            showFancySmsPermissionDialog()
        }

        // ✅ Add card to the top of the layout
        container.addView(card, 0)
    }
    /**
     * Explains the SMS permission before the system prompt; Grant records that a request was made
     * and then starts it, and Cancel only dismisses.
     */
    private fun showFancySmsPermissionDialog() {
        val dialogView = layoutInflater.inflate(R.layout.sms_permission_dialog, null)

        // The builder is given a Material alert dialog theme so the inflated custom layout uses
        // Material styling.
        val dialog = AlertDialog.Builder(requireContext(), com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        val btnGrant = dialogView.findViewById<Button>(R.id.btn_grant)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)

        // The asked flag is saved before the request so the refresh button can later detect a
        // permanent denial.
        btnGrant.setOnClickListener {
            dialog.dismiss()

            // 💾 Save that the app requested permission (used for detecting "permanently denied")
            requireContext().getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("asked_sms_permission", true)
                .apply()

            // ✅ Request SMS permission from user
            requestPermissions(arrayOf(android.Manifest.permission.RECEIVE_SMS), REQUEST_SMS_PERMISSION_CODE)
        }

        // Cancelling leaves both preference flags untouched.
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // ✨ Show dialog with pop animation
        dialog.show()
        // The pop animation can start only after show(), because the dialog's content view does
        // not exist before that.
        dialog.findViewById<View>(android.R.id.content)?.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_pop)
        )
    }

    /**
     * Registered as a property initialiser because activity-result launchers must be registered
     * before the fragment is started; calling it later throws.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // ✅ User returned from Settings

        val granted = ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.RECEIVE_SMS
        ) == PackageManager.PERMISSION_GRANTED

        // A redraw runs only when the permission is now granted; otherwise the Snackbar asks for
        // another try and the cards stay as they were.
        if (granted) {
            // ✅ Refresh the UI
            loadAndRenderBills()
        } else {
            Snackbar.make(requireView(), "Permission not granted. Tap again to retry.", Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Redraws from stored bills each time the screen returns, which also picks up bills saved
     * while it was in the background.
     */
    override fun onResume() {
        super.onResume()
        Log.d("SMS_DEBUG", "🔁 onResume() — refreshing from local storage only")
        loadAndRenderBills() // ✅ Do NOT scan inbox here
    }

    /**
     * Wires the three navigation cards; only the pay-bills card can be interrupted by an ad.
     */
    private fun setupButtonListeners(view: View) {
        val payBillCard = view.findViewById<View>(R.id.card_pay_bills)
        val servicesCard = view.findViewById<View>(R.id.card_existing_services)
        val employeeCard = view.findViewById<View>(R.id.card_employee)

        // The counter increases on every tap, including taps made while suppression is active, so
        // suppressed taps still count towards the next third.
        payBillCard.setOnClickListener {
            openCount++
            if (!AdManager.isSuppressionActive() && openCount % 3 == 0) {
                // Navigation is passed as a callback because showInterstitialAd calls it after the
                // ad ends, fails, or is skipped.
                showInterstitialAd {
                    openPayBillsScreen()
                }
            } else {
                openPayBillsScreen()
            }
        }

        servicesCard.setOnClickListener {
            startActivity(Intent(requireActivity(), ExistingConsumerServicesActivity::class.java))
        }

        employeeCard.setOnClickListener {
            startActivity(Intent(requireActivity(), EmployeeServicesActivity::class.java))
        }
    }

    private fun openPayBillsScreen() {
        val intent = Intent(requireActivity(), PayBills::class.java)
        startActivity(intent)
    }

    /**
     * The options and numbers arrays are parallel, so the tapped index picks the matching number.
     */
    private fun setupContactInfoListeners(view: View) {
        val reportCard = view.findViewById<MaterialCardView>(R.id.card_contact_report)
        reportCard.setOnClickListener {
            val options = arrayOf("Contact for Theft Reporting", "Contact for Conductor Snapping")
            val contactNumbers = arrayOf("18003452787", "18003455221")

            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle("Select Contact Option")
            builder.setItems(options) { _, which ->
                val number = contactNumbers[which]
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:$number")
                startActivity(callIntent)
            }
            builder.show()
        }
    }

    /**
     * Picks the greeting from the device's local hour: 5 to 11 morning, 12 to 16 afternoon, 17 to
     * 20 evening, and 21 to 4 falls through to the night message.
     */
    fun getGreetingMessage(): String {
        return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            in 5..11 -> "Hello, Good Morning!"
            in 12..16 -> "Hello, Good Afternoon!"
            in 17..20 -> "Hello, Good Evening!"
            else -> "Hello Night Owl! 🦉 Stay safe and hydrated."
        }
    }

    /**
     * Fades the text to invisible over 300 ms, swaps the text only when that fade ends, then fades
     * back in over 300 ms, so the change takes about 600 ms and never shows both texts.
     */
    fun animateTextChange(textView: TextView, newText: String) {
        textView.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                textView.text = newText
                textView.animate().alpha(1f).setDuration(300).start()
            }.start()
    }

    /**
     * Reads the button again from the current view and returns quietly if the view is gone.
     */
    private fun handleRemoveAdsButtonClick() {
        val button = view?.findViewById<Button>(R.id.remove_ads_button) ?: return

        // While AdManager.isRewardedAdSuppressionActive reports true, the button shows the
        // remaining time instead of another ad.
        if (AdManager.isRewardedAdSuppressionActive()) {
            button.isEnabled = false // 🔥 Disable button immediately

            // Converts milliseconds to minutes and seconds with integer division; for example
            // 125000 ms gives 125 s, shown as 2 min 5 sec.
            val remainingMillis = AdManager.getSuppressionTimeRemaining()
            val totalSeconds = remainingMillis / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            Toast.makeText(requireContext(), "Ads suppressed for another $minutes min $seconds sec.", Toast.LENGTH_SHORT).show()

            // 🚀 Auto re-enable button after suppression time
            button.postDelayed({
                button.isEnabled = true
            }, remainingMillis)

        } else if (isRewardedAdReady) {
            showRewardedAd()
        } else {
            Toast.makeText(requireContext(), "Rewarded Ad not ready yet.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Starts a rewarded load; the ready flag is set only when the loaded placement matches the
     * rewarded id.
     */
    private fun loadRewardedAd() {
        UnityAds.load(rewardedAdId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                if (placementId == rewardedAdId) {
                    isRewardedAdReady = true
                    Log.d("UnityAds", "Rewarded Ad Loaded")
                }
            }

            override fun onUnityAdsFailedToLoad(
                placementId: String?,
                error: UnityAds.UnityAdsLoadError?,
                message: String?
            ) {
                Log.e("UnityAds", "Failed to Load Rewarded Ad: $message")
                isRewardedAdReady = false
            }
        })
    }

    /**
     * Shows the rewarded ad; any finished show, whether completed or skipped, clears readiness and
     * starts a new load.
     */
    private fun showRewardedAd() {
        UnityAds.show(requireActivity(), rewardedAdId, object : IUnityAdsShowListener {
            override fun onUnityAdsShowComplete(
                placementId: String,
                state: UnityAds.UnityAdsShowCompletionState
            ) {
                // Each load serves one show, so the next ad is loaded for a later tap.
                isRewardedAdReady = false
                loadRewardedAd()
                // Only a fully watched ad on the rewarded placement grants the reward: AdManager
                // suppresses ads for 3 × 60 × 1000 = 180000 ms.
                if (placementId == rewardedAdId && state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    AdManager.suppressAdsFor(3 * 60 * 1000L)
                    Toast.makeText(requireContext(), "Ads removed for 3 minutes!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "Ad skipped. No reward earned.", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onUnityAdsShowFailure(
                placementId: String?,
                error: UnityAds.UnityAdsShowError?,
                message: String?
            ) {
                // A failed show only logs, so the ready flag keeps its value and no new load is
                // started here.
                Log.e("UnityRewardedAd", "Rewarded Ad Failed: $message")
            }

            override fun onUnityAdsShowStart(placementId: String?) {}
            override fun onUnityAdsShowClick(placementId: String?) {}
        })
    }

    /**
     * Clears the container first so repeated calls never stack banners, then adds a 320×50 banner
     * before loading it.
     */
    private fun loadUnityBannerAd() {
        bannerAdContainer.removeAllViews()

        val bannerView = BannerView(requireActivity(), bannerAdId, UnityBannerSize(320, 50))
        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Loaded")
            }

            override fun onBannerFailedToLoad(
                bannerView: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                Log.e("UnityBannerAd", "Banner Failed to Load: ${errorInfo?.errorMessage}")
                // On failure the banner is removed, so the container holds nothing.
                bannerAdContainer.removeAllViews() // Hide or clear container
            }

            override fun onBannerClick(bannerView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Clicked")
            }

            override fun onBannerShown(bannerView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Shown")
            }

            override fun onBannerLeftApplication(bannerView: BannerView?) {
                Log.d("UnityBannerAd", "User Left App via Banner")
            }
        }

        bannerAdContainer.addView(bannerView)
        bannerView.load()
    }

    /**
     * The ready flag is set on any loaded callback without comparing the placement id, unlike the
     * rewarded loader.
     */
    private fun loadInterstitialAd() {
        UnityAds.load(interstitialAdId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String?) {
                isInterstitialAdReady = true
                Log.d("UnityAds", "Interstitial Ad Loaded")
            }

            override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
                Log.e("UnityAds", "Failed to Load Interstitial Ad: $message")
                isInterstitialAdReady = false
            }
        })
    }

    /**
     * Calls onAdFinished once on every path: after a completed show on the interstitial placement,
     * after a show failure, or immediately when suppressed or not ready. Suppression is checked
     * again here, even though the pay-bills caller has already checked it.
     */
    private fun showInterstitialAd(onAdFinished: () -> Unit) {
        if (!AdManager.isSuppressionActive() && isInterstitialAdReady) {
            UnityAds.show(requireActivity(), interstitialAdId, object : IUnityAdsShowListener {
                override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                    // A completion for another placement does not call onAdFinished, so navigation
                    // waits for the matching placement.
                    if (placementId == interstitialAdId) {
                        Log.d("UnityAds", "Interstitial Ad Completed")
                        isInterstitialAdReady = false
                        loadInterstitialAd()
                        onAdFinished()
                    }
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                    Log.d("UnityAds", "Interstitial Ad Started")
                }

                override fun onUnityAdsShowClick(placementId: String?) {
                    Log.d("UnityAds", "Interstitial Ad Clicked")
                }

                override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                    Log.e("UnityAds", "Failed to Show Interstitial Ad: $message")
                    onAdFinished()
                }
            })
        } else {
            if (AdManager.isSuppressionActive()) {
                val remaining = AdManager.getSuppressionTimeRemaining()
                // Same conversion as the remove-ads toast; for example 61000 ms gives 1 min 1 sec.
                val minutes = remaining / 1000 / 60
                val seconds = (remaining / 1000) % 60
                Toast.makeText(requireContext(), "Ads suppressed for another $minutes min $seconds sec", Toast.LENGTH_SHORT).show()
            } else {
                Log.d("UnityAds", "Interstitial Ad Not Ready")
            }
            onAdFinished()
        }
    }

    /**
     * Unregisters the receiver registered in onViewCreated before the view is destroyed, so
     * broadcasts stop redrawing into a container that no longer exists.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(smsUpdateReceiver)
        super.onDestroyView()
    }

    /**
     * Handles the local "SMS_BILL_UPDATED" broadcast; intents without a "message" extra are
     * ignored.
     */
    private val smsUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val msg = intent?.getStringExtra("message") ?: return

            // The sender-name pattern has optional letters and ignores case, so several spellings
            // count as a match.
            val isWbsedclSms = Regex("WBS?E?DCL", RegexOption.IGNORE_CASE).containsMatchIn(msg)
            val hasPermission = ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.RECEIVE_SMS
            ) == PackageManager.PERMISSION_GRANTED

            // A matching SMS is parsed and stored when the permission is held; without the
            // permission it only raises the pending flag that selects the orange prompt card.
            if (isWbsedclSms && hasPermission) {
                // ✅ Permission is granted — parse and save the SMS
                SmsParser.parseAndStoreSms(requireContext(), msg)
            } else if (isWbsedclSms && !hasPermission) {
                // 🟡 WBSEDCL SMS received, but no permission to read — show fallback UI
                val prefs = requireContext().getSharedPreferences("permissions_prefs", Context.MODE_PRIVATE)
                // Written asynchronously with the KTX edit helper; the redraw below reads the same
                // preferences instance, which already holds the new value.
                prefs.edit { putBoolean("wbsedcl_sms_pending", true) }
            }

            // 🔁 Always refresh the UI
            loadAndRenderBills()
        }
    }

}
