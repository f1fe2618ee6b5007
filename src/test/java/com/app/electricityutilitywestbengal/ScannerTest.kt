/*
 * Drives the two camera scanner screens under Robolectric with native graphics, feeding their
 * analyzers hand-made frames instead of a live camera. Frame wraps a bitmap as an ImageProxy so a
 * test can see whether the analyzer closed it, and barcode and TestSupport.qrCode draw the codes
 * those frames carry. Each test builds an activity through its full setup, then reads the outcome
 * from the activity's shadow: the permission it asked for, its result code and intent, and whether
 * it is finishing. The main looper is idled after each analyze call so work posted back to it runs
 * before the checks.
 */
package com.app.electricityutilitywestbengal

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import com.app.electricityutilitywestbengal.TestSupport.idle
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest {
    /**
     * Its shadow is used to grant the camera permission before the scanners in the decoding test
     * are built.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** A camera frame showing the given picture, as CameraX hands it to the analyzer. */
    private class Frame(private val picture: Bitmap, private val rotation: Int = 0) : ImageProxy {
        // Set only by close. The tests assert it after every analyze call, so an analyzer that
        // returns without closing the frame fails them, whether or not it decoded anything.
        var closed = false
        override fun close() { closed = true }
        // The crop covers the whole picture, so nothing of the drawn code is cut away.
        override fun getCropRect() = Rect(0, 0, picture.width, picture.height)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = android.graphics.ImageFormat.FLEX_RGBA_8888
        override fun getWidth() = picture.width
        override fun getHeight() = picture.height
        // No planes and no Image are offered, so an analyzer can reach the pixels only through
        // toBitmap.
        override fun getPlanes() = emptyArray<ImageProxy.PlaneProxy>()
        override fun getImage(): Image? = null
        override fun toBitmap() = picture
        override fun getImageInfo() = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            // Reports the rotation given to the constructor. The QR test passes 90 while the
            // bitmap itself stays upright, so decoding has to succeed even though the frame claims
            // a turn.
            override fun getRotationDegrees() = rotation
            override fun getSensorToBufferTransformMatrix() = Matrix()
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    /**
     * Encodes text as CODE_128 into a 400×120 bit matrix, then flattens it row by row: index it
     * maps to column it % 400 and row it / 400, so pixel 401 is column 1 of row 1. Set bits become
     * black and the rest white.
     */
    private fun barcode(text: String): Bitmap {
        val matrix = MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120)
        val pixels = IntArray(400 * 120) { if (matrix[it % 400, it / 400]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 400, 120, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun refusingTheCameraCancelsTheScan() {
        // Both scanner screens must react to a refusal in the same way.
        for (screen in listOf(CameraXScannerActivity::class.java, MeterScanActivity::class.java)) {
            // setup runs the activity through create, start and resume, so each screen has already
            // asked for the camera by the time it is read.
            val scanner = Robolectric.buildActivity(screen).setup().get()
            val request = shadowOf(scanner).lastRequestedPermission
            // single() also fails the test if more than one permission was requested.
            assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
            // The denial goes through the activity's own permission callback, as the system would
            // deliver it.
            scanner.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertTrue(scanner.isFinishing)
            assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).resultCode)
        }
    }

    @Test
    fun theFirstDecodedCodeIsReturned() {
        // Granted before any scanner is built, unlike the refusal test. The grant also still holds
        // for the meter scanner further down.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val qrScanner = Robolectric.buildActivity(CameraXScannerActivity::class.java).setup().get()
        // A plain white frame carries no code. The screen must close it and keep scanning, which
        // the next two checks confirm.
        val blank = Frame(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        qrScanner.analyzer.analyze(blank)
        idle()
        assertTrue(blank.closed)
        assertTrue(!qrScanner.isFinishing)

        // The rotation of 90 is only reported by the frame; the QR bitmap itself is not turned.
        val qr = Frame(TestSupport.qrCode("WBSEDCL2412345678"), rotation = 90)
        qrScanner.analyzer.analyze(qr)
        idle()
        assertTrue(qr.closed)
        assertEquals(Activity.RESULT_OK, shadowOf(qrScanner).resultCode)
        // The QR screen returns its text under "scannedResult". The meter screen, further down,
        // uses "SCANNED_DATA" instead.
        assertEquals("WBSEDCL2412345678", shadowOf(qrScanner).resultIntent.getStringExtra("scannedResult"))

        val meterScanner = Robolectric.buildActivity(MeterScanActivity::class.java).setup().get()
        // The barcode frame keeps the default rotation of 0.
        meterScanner.analyzer.analyze(Frame(barcode("WB1234567")))
        idle()
        assertEquals("WB1234567", shadowOf(meterScanner).resultIntent.getStringExtra("SCANNED_DATA"))
        assertTrue(meterScanner.isFinishing)
    }
}
