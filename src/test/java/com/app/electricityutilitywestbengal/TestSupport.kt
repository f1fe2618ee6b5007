package com.app.electricityutilitywestbengal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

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

    fun bengaliDigits(s: String) = s.map { if (it in '0'..'9') '০' + (it - '0') else it }.joinToString("")
}
