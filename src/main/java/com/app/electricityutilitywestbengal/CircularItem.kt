package com.app.electricityutilitywestbengal

/**
 * One row of the circulars table; link is the absolute URL of the circular's document.
 */
data class CircularItem(val orderNo: String, val date: String, val orderDetails: String, val link: String)
