package com.app.electricityutilitywestbengal

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView

/**
 * One zoomable page per bitmap, in order.
 */
class ZoomablePdfAdapter(private val bitmaps: List<Bitmap>) :
    RecyclerView.Adapter<ZoomablePdfAdapter.PageViewHolder>() {

    class PageViewHolder(val photoView: PhotoView) : RecyclerView.ViewHolder(photoView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val photoView = PhotoView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
        }
        return PageViewHolder(photoView)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.photoView.setImageBitmap(bitmaps[position])
    }

    override fun getItemCount() = bitmaps.size
}
