/*
 * Replaces the native parts of PdfDocument and the platform PDF processor with Robolectric shadows
 * that keep only page sizes. Writer records each page's size under a document handle and, on
 * write, emits a minimal PDF from pdfWithPages. Renderer reads such a file back by scanning its
 * page MediaBoxes, so a document written by Writer renders with the same page count and sizes.
 * Page content is never kept: page canvases draw into throwaway bitmaps, and rendering only fills
 * pages with white.
 */
package com.app.electricityutilitywestbengal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

/**
 * The device's native PDF engines, which the Robolectric host lacks, as plain stand-ins for the
 * tests (registered in robolectric.properties): PdfDocument writes its pages as blank pages of the
 * same size; PdfRenderer reads the page count and sizes of a PDF and renders white pages.
 */
object PdfHost {
    /**
     * Page sizes for each open document handle, shared by all Writer instances; an entry lives
     * from nativeCreateDocument until nativeClose.
     */
    private val documents = mutableMapOf<Long, MutableList<Pair<Int, Int>>>()
    /**
     * Page canvases keyed by the native canvas pointer that nativeStartPage returns.
     */
    private val canvases = mutableMapOf<Long, Canvas>()
    private var nextDocument = 1L

    /**
     * Object 1 is the catalog, object 2 the page tree and objects 3 onward the pages, so two pages
     * give Kids 3 0 R 4 0 R and Count 2.
     */
    fun pdfWithPages(sizes: List<Pair<Int, Int>>): ByteArray {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${sizes.indices.joinToString(" ") { "${it + 3} 0 R" }}] /Count ${sizes.size} >>")
        sizes.forEach { (w, h) -> objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >>" }
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the length written before its object; because the text is ASCII and
        // encoded as ISO-8859-1, this equals the byte offset the xref needs.
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        // The xref holds one free entry plus one per object, each exactly 20 bytes, so two pages
        // give a size of 5.
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    @Implements(PdfDocument::class)
    class Writer {
        @Implementation
        protected fun nativeCreateDocument(): Long = synchronized(documents) {
            (nextDocument++).also { documents[it] = mutableListOf() }
        }

        @Implementation
        protected fun nativeFinishPage(document: Long) {
        }

        @Implementation
        protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
            // The chunk buffer is not used; the whole file is written at once from the recorded
            // sizes, and an unknown handle throws.
            out.write(pdfWithPages(documents.getValue(document)))
        }

        @Implementation
        protected fun nativeClose(document: Long) {
            documents.remove(document)
        }

        companion object {
            /** The page canvas draws on a bitmap of the page's size. */
            @JvmStatic
            @Implementation
            protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
                documents.getValue(document) += width to height
                val canvas = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
                // Returns the real native pointer of a bitmap-backed Canvas, read from BaseCanvas
                // by reflection, so drawing on the page lands in that bitmap.
                val pointer = Class.forName("android.graphics.BaseCanvas").getDeclaredField("mNativeCanvasWrapper")
                    .apply { isAccessible = true }.getLong(canvas)
                canvases[pointer] = canvas
                return pointer
            }
        }
    }

    /**
     * PdfProcessor is outside the public SDK, so it is named by its class name.
     */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    class Renderer {
        private var pageSizes = emptyList<Pair<Int, Int>>()

        @Implementation
        fun create(input: ParcelFileDescriptor, params: LoadParams?) {
            val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
            // The \b after Page skips the /Pages tree, and the lazy [^>]*? keeps each match inside
            // one dictionary; a MediaBox of [0 0 595 842] gives 595 by 842.
            pageSizes = Regex("""/Type\s*/Page\b[^>]*?/MediaBox\s*\[\s*(\S+)\s+(\S+)\s+(\S+)\s+(\S+)\s*]""").findAll(text)
                .map { m -> val (x1, y1, x2, y2) = m.destructured; (x2.toFloat() - x1.toFloat()).toInt() to (y2.toFloat() - y1.toFloat()).toInt() }
                .toList()
            // Input that is not a PDF, or has no page with a MediaBox, fails the way a corrupt
            // file would.
            if (!text.startsWith("%PDF") || pageSizes.isEmpty()) throw IOException("not a PDF document")
        }

        @Implementation
        fun getNumPages() = pageSizes.size

        @Implementation
        fun getPageWidth(page: Int) = pageSizes[page].first

        @Implementation
        fun getPageHeight(page: Int) = pageSizes[page].second

        @Implementation
        fun retainPage(page: Int) {
        }

        @Implementation
        fun releasePage(page: Int) {
        }

        @Implementation
        fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, forPrinting: Boolean) {
            // Whatever the clip or transform, the bitmap ends up plain white.
            bitmap.eraseColor(Color.WHITE)
        }

        @Implementation
        fun ensurePdfDestroyed() {
        }
    }
}
