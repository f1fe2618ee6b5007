/*
 * Shows a PDF bundled in assets as a scrolling list of page bitmaps and offers to save or share
 * it. onCreate copies the asset into the cache and opens a PdfRenderer on that copy. It then
 * rasterises every page at scaleFactor and hands the bitmaps to ZoomablePdfAdapter. The same
 * cached file feeds both the Downloads copy and the share intent. The renderer stays open until
 * onDestroy closes it.
 */
package com.app.electricityutilitywestbengal

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import java.io.FileOutputStream

class CalendarPreviewActivity : AppCompatActivity() {

    private lateinit var renderer: PdfRenderer
    private var recyclerView: RecyclerView? = null
    private lateinit var pdfFile: File
    private var adapter: ZoomablePdfAdapter? = null
    /**
     * At 1 the bitmap has one pixel per PDF point of the page size.
     */
    private var scaleFactor = 1f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_preview)

        val recyclerView = findViewById<RecyclerView>(R.id.pdfRecyclerView)

        recyclerView.layoutManager = LinearLayoutManager(this)

        findViewById<FloatingActionButton>(R.id.fabDownloadShare)
            .setOnClickListener { showDownloadShareOptions() }

        // PdfRenderer needs a seekable file descriptor, which an asset stream cannot give, so the
        // PDF is first copied to a real file.
        pdfFile = copyPdfToCache("Calander_2025_final.pdf")
        renderer = PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY))
        renderPages(scaleFactor, recyclerView)
    }

    private fun renderPages(scale: Float, recyclerView: RecyclerView) {
        val bitmaps = mutableListOf<Bitmap>()
        // All pages are rendered before display, so memory grows with page count: a 612×792 page
        // at scale 1 in ARGB_8888 takes 612×792×4 ≈ 1.9 MB.
        for (i in 0 until renderer.pageCount) {
            // PdfRenderer allows only one open page at a time; use closes each page before the
            // next openPage.
            renderer.openPage(i).use { page ->
                val bmp = Bitmap.createBitmap(
                    (page.width * scale).toInt(),
                    (page.height * scale).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                // Scaling the content by the same factor as the bitmap size makes the page fill
                // the bitmap exactly.
                val matrix = Matrix().apply { setScale(scale, scale) }
                page.render(bmp, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmaps.add(bmp)
            }
        }
        adapter = ZoomablePdfAdapter(bitmaps)
        recyclerView.adapter = adapter
    }

    private fun showDownloadShareOptions() {
        val options = arrayOf("Download to device", "Share via app")
        AlertDialog.Builder(this)
            .setTitle("Choose an action")
            .setItems(options) { _, which ->
                when (which) {
                    // Indices follow the order of the options array.
                    0 -> saveToDownloads()
                    1 -> sharePdf()
                }
            }
            .show()
    }

    private fun copyPdfToCache(assetFileName: String): File {
        // The cache name is fixed, and an existing copy is reused without re-reading the asset.
        val file = File(cacheDir, "calendar_preview.pdf")
        if (!file.exists()) {
            assets.open(assetFileName).use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
        }
        return file
    }

    private fun saveToDownloads() {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val destFile = File(downloadsDir, "Calendar_2025.pdf")

        try {
            // overwrite = true replaces any earlier Calendar_2025.pdf; any exception only shows
            // the failure toast.
            pdfFile.copyTo(destFile, overwrite = true) // Kotlin built-in copy
            Toast.makeText(this, "Saved to Downloads.", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Save failed.", Toast.LENGTH_SHORT).show()
        }
    }
    private fun sharePdf() {
        // getUriForFile needs a provider declared with this authority whose paths include the
        // cache file, or it throws.
        val shareUri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", pdfFile)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, shareUri)
            // Without this grant the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Share PDF via"))
    }

    override fun onDestroy() {
        // Closes the renderer and its file descriptor before the activity is torn down.
        renderer.close()
        super.onDestroy()
    }
}
