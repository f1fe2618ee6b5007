/*
 * Shows a list of consumer IDs in a RecyclerView and reports taps back to its owner through one
 * callback. Each row's view holder fills in the ID, the nickname and the pin tint. It then sends
 * pin, edit and whole-row taps to the callback, along with an action string naming which one it
 * was.
 */
package com.app.electricityutilitywestbengal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ConsumerIdAdapter(
    private val consumerIds: List<ConsumerID>,
    private val onAction: (ConsumerID, String) -> Unit
) : RecyclerView.Adapter<ConsumerIdAdapter.ConsumerIdViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumerIdViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_consumer_id, parent, false)
        return ConsumerIdViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConsumerIdViewHolder, position: Int) {
        val consumerID = consumerIds[position]
        holder.bind(consumerID, onAction)
    }

    override fun getItemCount(): Int = consumerIds.size

    class ConsumerIdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val idTextView: TextView = itemView.findViewById(R.id.idTextView)
        private val nicknameTextView: TextView = itemView.findViewById(R.id.nicknameTextView)
        private val pinButton: ImageButton = itemView.findViewById(R.id.pinButton)
        private val editButton: ImageButton = itemView.findViewById(R.id.editButton)

        fun bind(consumerID: ConsumerID, onAction: (ConsumerID, String) -> Unit) {
            idTextView.text = consumerID.id
            // A blank or whitespace-only nickname falls back to the "No Name" label.
            nicknameTextView.text = if (consumerID.nickname.isNotBlank()) consumerID.nickname else "No Name"
            pinButton.setColorFilter(
                if (consumerID.isPinned) itemView.context.getColor(R.color.cobalt_blue)
                else itemView.context.getColor(android.R.color.darker_gray)
            )

            // Listeners are set again on every bind so a recycled row acts on the item it now
            // shows, not the one it showed before.
            pinButton.setOnClickListener { onAction(consumerID, "PIN") }
            editButton.setOnClickListener { onAction(consumerID, "EDIT") }

            itemView.setOnClickListener { onAction(consumerID, "SELECT") }
        }
    }
}
