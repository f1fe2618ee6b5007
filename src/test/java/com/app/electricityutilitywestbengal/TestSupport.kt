package com.app.electricityutilitywestbengal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.Button
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import devicekeystore.AndroidKeyStoreProvider
import java.security.Security
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the tests. */
object TestSupport {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Texts of the shown TextViews under view, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The buttons under group, in layout order. */
    fun buttons(group: ViewGroup): List<Button> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is Button -> listOf(child)
            is ViewGroup -> buttons(child)
            else -> emptyList()
        }
    }

    /** WorkManager keeps a process-wide instance; each test's application needs its own. */
    fun freshWorkManager(): WorkManager {
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        return WorkManager.getInstance(RuntimeEnvironment.getApplication())
    }

    fun awaitWork(workManager: WorkManager, id: UUID): WorkInfo {
        repeat(200) {
            idle()
            val info = workManager.getWorkInfoById(id).get()
            if (info != null && info.state.isFinished) return info
            Thread.sleep(25)
        }
        error("work $id did not finish")
    }

    /** Text of the Snackbar the activity shows last. */
    fun snackbarText(activity: Activity): String? {
        idle()
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /** A QR code image the size of a phone photo's crop, black on white. */
    fun qrCode(text: String, size: Int = 300): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** A main-frame navigation request, as WebView hands one to shouldOverrideUrlLoading. */
    fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The device's Android Keystore, which the host lacks (stubs/devicekeystore). */
    fun installDeviceKeystore() {
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) Security.addProvider(AndroidKeyStoreProvider())
    }

    /** Waits for work the app does off the main thread until check holds. */
    fun awaitUntil(check: () -> Boolean) {
        repeat(200) {
            idle()
            if (check()) return
            Thread.sleep(25)
        }
        error("condition not reached")
    }

    fun bengaliDigits(s: String) = s.map { if (it in '0'..'9') '০' + (it - '0') else it }.joinToString("")
}
