/*
 * Lists a fixed set of smart meter documents and downloads the one the user taps. onCreate
 * inflates one row per entry in docs into the container, and each row's click passes its URL and
 * title to startDownload. startDownload queues a DownloadManager request into the public Downloads
 * folder, under a name built by sanitizeFilename. Failures while building or queuing the request
 * are shown as a toast instead of crashing.
 */
package com.app.electricityutilitywestbengal

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class SmartMeterDocumentsActivity : AppCompatActivity() {
    /**
     * Pairs the title shown in the list with the URL to download; the title also becomes the saved
     * file name.
     */
    data class DocLink(val name: String, val url: String)

    private val docs = listOf(
        DocLink("Gazette Notification by GOI", "https://kptcl.karnataka.gov.in/storage/pdf-files/RA/CEA(Installation%20and%20Operation%20of%20Meters)%20(Amendment)%20Regulations_2022.pdf"),
        DocLink("Notification by Ministry of Power", "https://powermin.gov.in/sites/default/files/uploads/Orders/B.6.1.pdf"),
        DocLink("WBERC Approved Roll out Plan for implementation of Smart Meter", "https://wberc.gov.in/sites/default/files/OA468.pdf"),
        DocLink("Electricity Rights of Consumers Rules 2020", "https://powermin.gov.in/sites/default/files/uploads/30_a_Electricity_Rights_of_consumers_Rules_2020.pdf"),
        DocLink("Leaflet in Bengali and English", "https://drive.google.com/uc?export=download&id=197mhak1rzrWAo4Yg_jqJWUPDjxwP2Zba"),
        DocLink("WBSEDCL Prepaid Handbook (English)", "https://drive.google.com/uc?export=download&id=1vAO3i89Lfm8ApyZLQuVqZpxDvoWq-8yg"),
        DocLink("WBSEDCL Prepaid Handbook (Bengali)", "https://drive.google.com/uc?export=download&id=1cFqWzvKuj-LYZgwv8Ve7NW7VRwIf1EgB")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_meter_documents)
        val container = findViewById<LinearLayout>(R.id.docsContainer)
        val inflater = LayoutInflater.from(this)
        docs.forEach { doc ->
            val view = inflater.inflate(R.layout.item_doc_link, container, false)
            view.findViewById<TextView>(R.id.textDocName).text = doc.name
            view.setOnClickListener {
                startDownload(doc.url, doc.name)
            }
            container.addView(view)
        }
    }

    private fun startDownload(url: String, name: String) {
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(name)
                .setDescription("Downloading document")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, sanitizeFilename(name))
            val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(request)
            Toast.makeText(this, "Download started", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "Download failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    private fun sanitizeFilename(name: String): String {
        // Replaces each character other than ASCII letters, digits, dot, underscore and hyphen
        // with an underscore; for example "WBSEDCL Prepaid Handbook (English)" becomes
        // "WBSEDCL_Prepaid_Handbook__English_".
        val safe = name.replace(Regex("[^a-zA-Z0-9._-]"), "_")
        // The .pdf extension is always added, whatever the URL serves.
        return "$safe.pdf"
    }
}
