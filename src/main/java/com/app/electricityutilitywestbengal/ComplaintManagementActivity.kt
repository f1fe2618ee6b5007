/*
 * Presents four cards that each hand the user to another channel for electricity complaints: the
 * phone dialer, an in-app complaint form screen, a WhatsApp chat, or one of two grievance web
 * pages picked from a dialog. onCreate binds the views through initializeViews, passes the banner
 * container to loadBannerAd and wires the card listeners. It then shows a bouncing-hand scroll
 * hint on the first three creations, counted in shared preferences. Finally it turns a phone
 * number inside a notice into a tap target that goes through openWhatsApp, the same helper the
 * chat card uses.
 */
package com.app.electricityutilitywestbengal

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.material.card.MaterialCardView

class ComplaintManagementActivity : BaseActivity() {

    /**
     * These view references stay unset until initializeViews runs in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cardDial19121: MaterialCardView
    private lateinit var cardNavigateToForm: MaterialCardView
    private lateinit var cardChatWhatsApp: MaterialCardView
    private lateinit var cardLodgeGrievance: MaterialCardView
    private lateinit var textViewPhoneNumber: TextView
    private lateinit var bannerContainer: FrameLayout
    private lateinit var handHint : View
    private lateinit var hintText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint_management)
        // Must run before loadBannerAd and the listener setup below, since both read the lateinit
        // view fields.
        initializeViews()
        loadBannerAd(bannerContainer)

        cardDial19121.setOnClickListener {
            // Open a dialer with 19121
            val intent = Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL only opens the dialer with 19121 filled in, and the user still
                // places the call, so no call permission is involved.
                data = Uri.parse("tel:19121")
            }
            startActivity(intent)
        }

        cardChatWhatsApp.setOnClickListener {
            // Open WhatsApp chat
            val numberWhatsApp = "+918433719121"
            val message = "Hello, I need assistance regarding my electricity services."
            openWhatsApp(numberWhatsApp,message)

        }

        cardNavigateToForm.setOnClickListener {
            // Navigate to another page (Activity)
            val intent = Intent(this,ComplaintWebViewActivity::class.java)
            startActivity(intent)
        }

        cardLodgeGrievance.setOnClickListener {

            // The dialog reports the tapped row as an index into this array, so this order decides
            // which page each row opens: 0 registers a grievance and 1 shows its status.
            val options = arrayOf("Register your grievance", "View grievance status")
            AlertDialog.Builder(this)
                .setTitle("Lodge Grievance")
                .setItems(options) { _, which ->
                    when (which) {
                        0 -> {
                            // Open the register grievance URL
                            val registerUrl = "https://portal.wbsedcl.in/irj/go/km/docs/bills/GrievanceRedressal/index.html#/register-grievance"
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(registerUrl)))
                        }
                        1 -> {
                            // Open the grievance status URL
                            val statusUrl = "https://portal.wbsedcl.in/irj/go/km/docs/bills/GrievanceRedressal/index.html#/grievance-status"
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(statusUrl)))
                        }
                    }
                }
                .show()

        }

        //Calling animation gesture

        val sharedPrefs = getSharedPreferences("prefs", MODE_PRIVATE)
        // The count lives in private preferences and so survives app restarts; it is read on every
        // onCreate, so recreating the activity, for example on rotation, also uses up a showing.
        val scrollHintCount = sharedPrefs.getInt("tips_scroll_hint_count", 0)

        // The count starts at 0, so the hint shows for stored values 0, 1 and 2, which are the
        // first three creations, and never again after that.
        if (scrollHintCount < 3) {
            handHint.visibility = View.VISIBLE
            handHint.alpha = 1f
            handHint.bringToFront()
            // Raising the hand above its siblings in both child order and elevation keeps the
            // cards from drawing over it.
            handHint.translationZ = 8f

            // Animate hand (vertical bounce)
            val animator = ObjectAnimator.ofFloat(handHint, "translationY", 0f, -120f)
            animator.duration = 800
            animator.repeatMode = ObjectAnimator.REVERSE
            // REVERSE with 6 repeats gives 7 passes of 800 ms that alternate up and down, about
            // 5600 ms in all, so the fade-out posted for 5000 ms starts during the last upward
            // pass.
            animator.repeatCount = 6
            animator.start()

            // Show and animate scrollHintText
            hintText.visibility = View.VISIBLE
            hintText.alpha = 0f
            hintText.animate().alpha(1f).setDuration(600).start()

            // Hide both after 5s
            handHint.postDelayed({
                // Visibility switches to GONE only when the fade ends, so the views stay in the
                // layout until they are fully transparent.
                handHint.animate().alpha(0f).withEndAction {
                    handHint.visibility = View.GONE
                }.start()
                hintText.animate().alpha(0f).withEndAction {
                    hintText.visibility = View.GONE
                }.start()
            }, 5000)

            // The count goes up as soon as the hint starts, not when it ends, so leaving the
            // screen early still uses up one of the three showings.
            sharedPrefs.edit().putInt("tips_scroll_hint_count", scrollHintCount + 1).apply()
        }

        // Looked up by the same id that initializeViews stores in textViewPhoneNumber.
        val textView = findViewById<TextView>(R.id.textViewPhoneNumber)
        val fullText = "Defect/Danger in WBSEDCL's network? WhatsApp Photo and Location to 8900793100"
        val phoneNumber = "8900793100"

        makePhoneNumberClickable(textView, fullText, phoneNumber, Color.BLUE)

    }

    private fun initializeViews() {
        cardDial19121 = findViewById(R.id.cardDial19121)
        cardNavigateToForm = findViewById(R.id.cardNavigateToForm)
        cardChatWhatsApp = findViewById(R.id.cardChatWhatsApp)
        cardLodgeGrievance = findViewById(R.id.cardLodgeGrievance)
        textViewPhoneNumber = findViewById(R.id.textViewPhoneNumber)
        bannerContainer = findViewById(R.id.banner_container)
        handHint = findViewById(R.id.scrollHintHand)
        hintText = findViewById(R.id.scrollHintText)
    }

    private fun openWhatsApp(phoneNumber: String, message: String) {
        try {
            val url = "https://api.whatsapp.com/send?phone=$phoneNumber&text=${Uri.encode(message)}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun makePhoneNumberClickable(textView: TextView, fullText: String, phoneNumber: String, color: Int) {
        val spannableString = SpannableString(fullText)
        // For the notice built in onCreate, the number starts at index 67 and ends at 77, which is
        // the full length of the text, so the spans cover exactly the ten digits.
        val start = fullText.indexOf(phoneNumber)
        val end = start + phoneNumber.length

        // If the number is absent, indexOf returns -1 and nothing is changed, so the TextView
        // keeps whatever text the layout gave it.
        if (start >= 0) {
            // Apply the given color to the phone number
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Make the phone number clickable
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The bare ten-digit number gets a +91 prefix so it has the same form as the
                    // number the chat card passes in.
                    openWhatsApp("+91$phoneNumber", "Hi")
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableString
            // Without a LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
            // so onClick would never run.
            textView.movementMethod = LinkMovementMethod.getInstance() // Enable link clicking
        }
    }

}
