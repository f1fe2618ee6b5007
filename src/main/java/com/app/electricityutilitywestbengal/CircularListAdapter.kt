package com.app.electricityutilitywestbengal

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.BaseAdapter
import android.widget.Toast
import com.app.electricityutilitywestbengal.databinding.CircularListItemBinding

/**
 * Rows for the circulars list. updateData copies the given list, so the caller may pass the very
 * list it later clears.
 */
class CircularListAdapter(private val context: Context, items: List<CircularItem>) : BaseAdapter() {

    private var items: List<CircularItem> = items.toList()

    fun updateData(newItems: List<CircularItem>) {
        items = newItems.toList()
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView?.let { CircularListItemBinding.bind(it) }
            ?: CircularListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items[position]
        row.orderNoTextView.text = item.orderNo
        row.dateTextView.text = item.date
        row.orderDetailsTextView.text = item.orderDetails
        row.downloadButton.setOnClickListener { download(item) }
        return row.root
    }

    private fun download(item: CircularItem) {
        if (item.link.isBlank()) {
            Toast.makeText(context, "No document for this circular", Toast.LENGTH_SHORT).show()
            return
        }
        val fileName = URLUtil.guessFileName(item.link, null, null)
        val request = DownloadManager.Request(Uri.parse(item.link)).apply {
            setTitle("Downloading $fileName")
            setDescription(item.orderNo)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        Toast.makeText(context, "Downloading $fileName to Downloads folder", Toast.LENGTH_SHORT).show()
    }
}
