package com.app.electricityutilitywestbengal

/**
 * Scans the barcode on the meter with the same camera pipeline and returns it as "SCANNED_DATA".
 */
class MeterScanActivity : CameraXScannerActivity() {
    override val layoutId = R.layout.activity_meter_scan
    override val resultKey = "SCANNED_DATA"
}
