package com.app.electricityutilitywestbengal

object AppConfig {
    // Set to false for production to show real Unity ads
    const val UNITY_TEST_MODE = false
}
