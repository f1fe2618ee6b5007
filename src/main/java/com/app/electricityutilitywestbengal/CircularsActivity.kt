/*
 * Shows the newest circular orders scraped from an HTML table on a website and lets the user
 * search them, with a banner ad and a button that opens a login page in the browser. onCreate
 * binds the views, hands the shown list to the adapter and starts the fetch. The fetch runs on an
 * IO coroutine and then fills two lists on the main thread: every parsed row, and the first five
 * for the default view. The search watcher switches between these lists: an empty query shows the
 * five, and any other text filters all rows.
 */
package com.app.electricityutilitywestbengal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jsoup.Jsoup

class CircularsActivity : BaseActivity() {
    private lateinit var circularsListView: ListView
    private lateinit var autoCompleteTextView: AutoCompleteTextView
    private lateinit var adapter: CircularListAdapter
    private lateinit var loginButton: Button
    private lateinit var bannerContainer: FrameLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var loadingOverlay: LinearLayout
    /**
     * Backs the default view: holds at most the first five parsed rows and is the list given to
     * the adapter at creation.
     */
    private var circularList = mutableListOf<CircularItem>()
    /**
     * Holds every parsed row and is the only list the search filters, so a query typed before the
     * fetch finishes matches nothing.
     */
    private val allCirculars = mutableListOf<CircularItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circular)
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView)
        circularsListView = findViewById(R.id.circularsListView)
        loginButton = findViewById(R.id.loginButton)
        bannerContainer = findViewById(R.id.banner_container)
        progressBar = findViewById(R.id.progressBar)
        loadingOverlay = findViewById(R.id.loadingOverlay)
        adapter = CircularListAdapter(this, circularList)
        circularsListView.adapter = adapter
        loadBannerAd(bannerContainer)
        fetchDataFromWebsite()
        autoCompleteTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke; clearing the box returns to the five-item view rather than
            // to the full list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                if (query.isEmpty()) {
                    adapter.updateData(circularList)
                } else {
                    // Matching is a case-insensitive substring test on order number, details or
                    // date, so typing "ab" keeps a row whose order number contains "AB".
                    val filteredList = allCirculars.filter {
                        it.orderNo.contains(query, ignoreCase = true) ||
                                it.orderDetails.contains(query, ignoreCase = true) ||
                                it.date.contains(query, ignoreCase = true)
                    }
                    adapter.updateData(filteredList)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        loginButton.setOnClickListener {
            val loginUrl =
                "https://portal.wbsedcl.in/wbsedcl~wbsedcllogin/WBSEDCLloginPage.jsp"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(loginUrl))
            startActivity(intent)
        }
    }

    private fun fetchDataFromWebsite() {
        // Show the loading overlay while fetching data
        runOnUiThread { loadingOverlay.visibility = View.VISIBLE }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val doc = Jsoup.connect("https://tssawbseb.com/DCLorder.php").get()
                // The first row of the table is dropped as a header, so a table of 12 rows yields
                // at most 11 items.
                val tableRows = doc.select("#tblData tr").drop(1)
                val newList = tableRows.mapNotNull { row ->
                    val cols = row.select("td")
                    // Rows with fewer than five cells are skipped; the first cell is never read,
                    // and cells 1 to 4 map to number, date, details and link.
                    if (cols.size >= 5) {
                        CircularItem(
                            orderNo = cols[1].text(),
                            date = cols[2].text(),
                            orderDetails = cols[3].text(),
                            link = cols[4].select("a").attr("abs:href")
                        )
                    } else null
                }

                // Taken from the parsed order, so the five shown are the first five data rows of
                // the table.
                val fiveItems = newList.take(5)
                // The searched list, the shown list and the adapter are only changed on the main
                // thread, where the search filter reads them.
                runOnUiThread {
                    allCirculars.clear()
                    allCirculars.addAll(newList)
                    circularList.clear()
                    circularList.addAll(fiveItems)
                    adapter.updateData(circularList)
                    // Hide the loading overlay after data is fetched
                    loadingOverlay.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@CircularsActivity, "Failed to fetch data", Toast.LENGTH_SHORT)
                        .show()
                    // Hide the loading overlay on failure
                    loadingOverlay.visibility = View.GONE
                }
            }
        }
    }

    private fun setupBackPressWithInterstitialAd() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showInterstitialAd { finish() } // Finish the activity after the ad
            }
        })
    }
}
