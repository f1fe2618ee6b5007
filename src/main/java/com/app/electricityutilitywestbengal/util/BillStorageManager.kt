/*
 * Stores Bill records as JSON strings in SharedPreferences through a Gson instance that writes
 * LocalDate as an ISO yyyy-MM-dd string. One store keeps a single list under KEY_BILL_LIST, which
 * loadBills, saveBills and addOrUpdateBill rewrite and getMergedBillsPerConsumer reads. A second
 * store, the "bill_data" file, keeps a separate history per key of the form consumerId_TYPE;
 * saveSingleBillEntry writes it and getLastNSmsByType reads it. Notification flags are plain
 * booleans in their own "noti_prefs" file.
 */
package com.app.electricityutilitywestbengal.util

import android.content.Context
import android.util.Log
import com.app.electricityutilitywestbengal.model.Bill
import com.app.electricityutilitywestbengal.model.Bill.SmsType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object BillStorageManager {

    private const val PREF_NAME = "BillPrefs"
    private const val KEY_BILL_LIST = "BillList"
    /**
     * Caps each consumer-and-type group in addOrUpdateBill; saveSingleBillEntry trims with its own
     * literal 5.
     */
    private const val MAX_ENTRIES_PER_TYPE = 5

    /**
     * Built once on first use, so every method that uses this field shares the same adapter setup.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
            .create()
    }

    /**
     * Replaces the whole stored list with this one; apply() writes to disk in the background.
     */
    fun saveBills(context: Context, bills: List<Bill>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val json = gson.toJson(bills)
        editor.putString(KEY_BILL_LIST, json)
        editor.apply()
    }


    /**
     * Loads the history for this consumer and type, drops the bill if it is a duplicate, appends
     * it, sorts newest first and keeps five. The key is built by string concatenation, so consumer
     * "123" with PAYMENT gives "123_PAYMENT", and a null smsType gives "123_null".
     */
    fun saveSingleBillEntry(context: Context, bill: Bill) {
        val sharedPref = context.getSharedPreferences("bill_data", Context.MODE_PRIVATE)
        val gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateAdapter()).create()
        val type = object : TypeToken<MutableList<Bill>>() {}.type

        val key = bill.consumerId + "_" + bill.smsType?.name?.uppercase()

        val json = sharedPref.getString(key, null)
        val history: MutableList<Bill> = json?.let { gson.fromJson<MutableList<Bill>>(it, type)!! } ?: mutableListOf()

        // Duplicates are judged by the fields that matter for each type. For a null smsType or any
        // other value, the else branch returns false, so such a bill is never treated as a
        // duplicate.
        val isDuplicate = history.any {
            when (bill.smsType) {
                Bill.SmsType.BILL -> it.dueDate == bill.dueDate && it.amount == bill.amount
                Bill.SmsType.PAYMENT -> it.paymentDate == bill.paymentDate && it.paidAmount == bill.paidAmount
                Bill.SmsType.READING -> it.readingStart == bill.readingStart && it.readingEnd == bill.readingEnd
                else -> false
            }
        }

        // Returning before the add leaves the stored history untouched.
        if (isDuplicate) {
            Log.d("HISTORY_SAVE", "⚠️ Skipped duplicate entry for $key")
            return
        }

        history.add(bill)

        // 🟢 SORTING BEFORE TRIMMING
        if (history.size > 1) {
            // Sorting newest first before trimming means the trim drops the oldest entries. Kotlin
            // orders null keys lowest, so entries with a null date end up last and are trimmed
            // first.
            when (bill.smsType) {
                Bill.SmsType.BILL -> history.sortByDescending { it.dueDate }
                Bill.SmsType.PAYMENT -> history.sortByDescending { it.paymentDate }
                Bill.SmsType.READING -> history.sortByDescending { it.readingStart }
                else -> history.sortByDescending { it.smsReceivedDate }
            }
        }

        // 🟢 Only keep top 5 sorted
        if (history.size > 5) {
            // Clearing the subList view removes indices 5 and up in place. For example, 6 entries
            // become 5 and the sixth, oldest one is dropped.
            history.subList(5, history.size).clear()
        }

        val newJson = gson.toJson(history)
        sharedPref.edit().putString(key, newJson).apply()

        Log.d("HISTORY_SAVE", "✅ Saved ${history.size} entries for $key: $newJson")
    }


    /**
     * Returns an empty list when the key is absent. It also returns an empty list when parsing
     * fails, including the NPE from !! when the stored JSON is the literal null.
     */
    fun loadBills(context: Context): List<Bill> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_BILL_LIST, null) ?: return emptyList()
        val type = object : TypeToken<List<Bill>>() {}.type
        return try {
            gson.fromJson<List<Bill>>(json, type)!!
        } catch (e: Exception) {
            emptyList()
        }
    }


    fun clearBills(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().remove(KEY_BILL_LIST).apply()
    }

    // ✅ Replace the entry of the same consumerId + same SMS type
    fun addOrUpdateBill(context: Context, newBill: Bill) {
        Log.d("SMS_DEBUG", "🔁 Adding bill for consumer: ${newBill.consumerId}, type: ${newBill.smsType}")

        // Bills with a blank consumer or no type are ignored, and the stored list is left
        // unchanged.
        if (newBill.consumerId.isBlank() || newBill.smsType == null) return

        // ✅ Remove old entry of the same consumer + type
        val currentList = loadBills(context)
            .filterNot { it.consumerId == newBill.consumerId && it.smsType == newBill.smsType }
            .toMutableList()

        // ✅ Add the new entry
        currentList.add(newBill)

        // ✅ Group entries by consumerId + smsType
        val grouped = currentList.groupBy { it.consumerId to it.smsType }
            .mapValues { entry ->
                entry.value
                    .sortedByDescending { it.smsReceivedDate }
                    .take(MAX_ENTRIES_PER_TYPE)
            }

        // groupBy keeps groups in the order their first member appears, and flatMap concatenates
        // them in that order. The filter has already removed earlier entries for this consumer and
        // type, so the new bill's group holds exactly one element.
        val finalList = grouped.flatMap { it.value }

        saveBills(context, finalList)
    }

// ✅ Helper to match same type of bill SMS

    private fun isSameType(a: Bill, b: Bill): Boolean {
        // Two bills match when they have the same consumer and both have a paidAmount, or both
        // have a full reading pair, or both have an amount.
        return a.consumerId == b.consumerId && (
                (a.paidAmount != null && b.paidAmount != null) || // Payment
                        (a.readingStart != null && a.readingEnd != null && b.readingStart != null && b.readingEnd != null) || // Reading
                        (a.amount != null && b.amount != null) // Bill
                )
    }


    // ✅ Fully populated billdata per consumerId
    fun getMergedBillsPerConsumer(context: Context): List<Bill> {
        val allBills = loadBills(context)
        val grouped = allBills.groupBy { it.consumerId }


        // For each consumer, picks the latest SMS of each kind by smsReceivedDate. Only SMS whose
        // required fields are non-null are considered, and their fields are combined into one
        // Bill.
        return grouped.map { (consumerId, smsList) ->
            val latestBillSms = smsList.filter { it.amount != null && it.dueDate != null }
                .maxByOrNull { it.smsReceivedDate }

            val latestReadingSms = smsList.filter { it.readingStart != null && it.readingEnd != null }
                .maxByOrNull { it.smsReceivedDate }

            val latestPaymentSms = smsList.filter { it.paidAmount != null && it.paymentDate != null }
                .maxByOrNull { it.smsReceivedDate }

            // consumerId comes from the group's first element, which always equals the group key.
            Bill(
                consumerId = smsList.firstOrNull()?.consumerId ?: "",
                amount = latestBillSms?.amount,
                dueDate = latestBillSms?.dueDate,
                readingStart = latestReadingSms?.readingStart,
                readingEnd = latestReadingSms?.readingEnd,
                paymentDate = latestPaymentSms?.paymentDate,
                paidAmount = latestPaymentSms?.paidAmount,
                smsReceivedDate = listOfNotNull(
                    latestBillSms?.smsReceivedDate,
                    latestReadingSms?.smsReceivedDate,
                    latestPaymentSms?.smsReceivedDate
                ).maxOrNull() ?: LocalDate.now()
            )
        }
    }

    // ✅ Return last N BILL entries
    fun getLastNBills(context: Context, consumerId: String, n: Int): List<Bill> {
        // Reads the per-type history in "bill_data", not the list behind loadBills.
        return getLastNSmsByType(context, consumerId, SmsType.BILL, n)
    }

    // ✅ Return last N PAYMENT entries
    fun getLastNPayments(context: Context, consumerId: String, n: Int): List<Bill> {
        return getLastNSmsByType(context, consumerId, SmsType.PAYMENT, n)
    }

    private fun getLastNSmsByType(
        context: Context,
        consumerId: String,
        type: SmsType,
        n: Int
    ): List<Bill> {

        // Uses the same file and key scheme as saveSingleBillEntry, for example "123_BILL".
        val sharedPref = context.getSharedPreferences("bill_data", Context.MODE_PRIVATE)

        val key = "${consumerId}_${type.name.uppercase()}"
        val json = sharedPref.getString(key, null)
        Log.d("HISTORY_LOAD", "🔍 Loading history for $key: $json")
        if (json != null) {
            val listType = object : TypeToken<List<Bill>>() {}.type
            // Unlike loadBills, a parse failure here is not caught, so the exception reaches the
            // caller.
            val history: List<Bill> = gson.fromJson(json, listType)

            // Reorders by received date, not by the type's own date used when saving. take(0)
            // returns an empty list, and a negative n throws IllegalArgumentException.
            return history
                .sortedByDescending { it.smsReceivedDate }
                .take(n)
        }

        return emptyList()
    }

    fun getBillByConsumerId(context: Context, consumerId: String): Bill? {
        // Builds the merged view for every consumer and then searches it, returning null when the
        // consumer has no stored bills.
        return getMergedBillsPerConsumer(context).find { it.consumerId == consumerId }
    }

    /**
     * The caller chooses the key format, and reads use false as the default.
     */
    fun markNotificationShown(context: Context, key: String) {
        val prefs = context.getSharedPreferences("noti_prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean(key, true).apply()
    }

    fun wasNotificationShown(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences("noti_prefs", Context.MODE_PRIVATE)
        return prefs.getBoolean(key, false)
    }

    // ✅ Clear only one notification flag
    fun clearNotificationFlag(context: Context, key: String) {
        val prefs = context.getSharedPreferences("noti_prefs", Context.MODE_PRIVATE)
        prefs.edit().remove(key).apply()
    }


    /**
     * Removes every flag in "noti_prefs", not just one.
     */
    fun clearAllNotificationFlags(context: Context) {
        val sharedPrefs = context.getSharedPreferences("noti_prefs", Context.MODE_PRIVATE)
        sharedPrefs.edit().clear().apply()
    }


    /**
     * Converts LocalDate to and from JSON strings, because Gson has no built-in LocalDate
     * handling.
     */
    class LocalDateAdapter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
        private val formatter = DateTimeFormatter.ISO_LOCAL_DATE

        override fun serialize(
            src: LocalDate?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return JsonPrimitive(src?.format(formatter))
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LocalDate {
            // Expects yyyy-MM-dd text and throws DateTimeParseException otherwise.
            return LocalDate.parse(json?.asString, formatter)
        }
    }
}
