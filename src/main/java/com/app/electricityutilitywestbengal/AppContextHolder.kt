/*
 * Process-wide lateinit Context holder; reading it before assignment throws.
 */
package com.app.electricityutilitywestbengal

import android.annotation.SuppressLint
import android.content.Context

object AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    lateinit var appContext: Context
}
