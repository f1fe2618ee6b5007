package com.app.electricityutilitywestbengal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate

/**
 * Entry point to the services for employees. Each entry in the layout names its handler with
 * android:onClick.
 */
class EmployeeServicesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_main_page)
        loadBannerAd(findViewById<FrameLayout>(R.id.banner_container))
    }

    fun openEoffice(view: View) = startActivity(Intent(this, EofficeActivity::class.java))

    fun openCirculars(view: View) = startActivity(Intent(this, CircularsActivity::class.java))

    fun openErpPortal(view: View) = startActivity(Intent(this, ErpPortalActivity::class.java))
}
