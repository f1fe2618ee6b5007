/*
 * Shows the splash screen for two seconds, then opens MainActivity with a fade and finishes
 * itself. If the activity was launched with a notificationId extra, that notification is cancelled
 * first. The progress bar animation and the coroutine delay both last 2000 ms, so the bar reaches
 * 100 as the switch happens.
 */
package com.app.electricityutilitywestbengal

import android.animation.ObjectAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the layout
        setContentView(R.layout.activity_splash)

        // Initialize the ProgressBar
        progressBar = findViewById(R.id.progressBar)

        // Dismiss the notification if opened from one
        val notificationId = intent.getIntExtra("notificationId", -1)
        // -1 is the default when the extra is absent, so no notification is cancelled then.
        if (notificationId != -1) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
        }

        // Start the progress bar animation
        animateProgressBar()

        // Use Coroutine to delay for 2 seconds
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine if the activity is destroyed within the two
            // seconds, so MainActivity is not started then.
            delay(2000) // 2-second delay
            startMainActivity()
        }
    }

    private fun animateProgressBar() {
        progressBar.visibility = ProgressBar.VISIBLE

        val progressDuration = 2000

        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100)
        animator.duration = progressDuration.toLong()
        animator.start()
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)

        // Apply a custom transition animation
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Finishing removes the splash from the back stack, so Back from MainActivity doesn't
        // return here.
        finish() // Close SplashActivity
    }
}
