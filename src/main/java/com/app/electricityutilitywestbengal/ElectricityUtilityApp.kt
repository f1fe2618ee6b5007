package com.app.electricityutilitywestbengal

import android.app.Application
import androidx.work.Configuration

/**
 * Keeps the application context for code that has none of its own (SmsParser's notifications) and
 * gives WorkManager its configuration on first use.
 */
class ElectricityUtilityApp : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.appContext = applicationContext
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
