package com.app.electricityutilitywestbengal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.electricityutilitywestbengal.databinding.ActivityNotificationsBinding
import com.app.electricityutilitywestbengal.databinding.ItemNotificationBinding
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import org.json.JSONArray
import unnamed.NotificationData
import unnamed.NotificationWorker

/**
 * Lists the notices NotificationWorker saved on its last fetch, with their links.
 */
class NotificationsFragment : Fragment() {

    private var _binding: ActivityNotificationsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notifications = loadSavedNotifications()
        binding.recyclerViewNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewNotifications.adapter = NotificationAdapter(notifications)
        binding.emptyView.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerViewNotifications.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE

        UnityAds.initialize(requireContext(), getString(R.string.Unity_game_id), false)
        loadUnityBannerAd()
    }

    /**
     * Rows are kept in the order the worker saved them. Unreadable JSON reads as no rows.
     */
    private fun loadSavedNotifications(): List<NotificationData> {
        val json = requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
            .getString(NotificationWorker.PREF_LAST_NOTIFICATIONS, null) ?: return emptyList()
        return try {
            val array = JSONArray(json)
            (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                NotificationData(
                    item.getString("text"),
                    item.optString("link").takeIf { it.isNotBlank() },
                    item.optLong("timestamp")
                )
            }
        } catch (e: Exception) {
            Log.e("NotificationsFragment", "Cannot read saved notifications", e)
            emptyList()
        }
    }

    private fun openLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Unable to open the link.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadUnityBannerAd() {
        val bannerContainer = binding.bannerContainer
        val bannerView = BannerView(requireActivity(), getString(R.string.Unity_banner), UnityBannerSize(320, 50))
        bannerView.listener = object : BannerView.IListener {
            override fun onBannerLoaded(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Loaded")
            }

            override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
                Log.e("UnityBannerAd", "Banner Failed to Load: ${errorInfo?.errorMessage}")
                bannerContainer.removeAllViews()
            }

            override fun onBannerClick(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Clicked")
            }

            override fun onBannerShown(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "Banner Ad Shown")
            }

            override fun onBannerLeftApplication(bannerAdView: BannerView?) {
                Log.d("UnityBannerAd", "User Left App via Banner")
            }
        }
        bannerContainer.addView(bannerView)
        bannerView.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class NotificationAdapter(private val items: List<NotificationData>) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        inner class ViewHolder(val item: ItemNotificationBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val notification = items[position]
            holder.item.notificationText.text = notification.text
            val link = notification.link
            if (link != null) {
                holder.item.linkButton.visibility = View.VISIBLE
                holder.item.linkButton.setOnClickListener { openLink(link) }
            } else {
                holder.item.linkButton.visibility = View.GONE
                holder.item.linkButton.setOnClickListener(null)
            }
        }
    }
}
