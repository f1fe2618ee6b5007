package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object NotificationUtils {
    private const val CHANNEL_ID = "bill_notifications"

    /**
     * Ids for calls that pass none, so such notifications never replace each other. Seeded from
     * the clock, far above the fixed ids the callers use.
     */
    private val nextId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())

    /**
     * A tap opens SplashActivity with the "notificationId" extra, which cancels this notification.
     */
    fun showNotification(
        context: Context,
        title: String,
        message: String,
        notificationId: Int = nextId.incrementAndGet()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            Log.w("NotificationUtils", "Notification permission not granted. Cannot show notification.")
            return
        }

        val channel = NotificationChannel(CHANNEL_ID, "Bill Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
            description = "Bills, payments, meter readings and notices"
        }
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)

        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("notificationId", notificationId)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon_color)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }
}
