/*
 * Collects a nine-digit consumer ID from typed input, a camera scan or a barcode found in a picked
 * gallery image, checks it, remembers it and opens WebViewActivity with it. Camera and gallery
 * results both end in handleScannedResult, which fills the text field and clicks the submit
 * button, so every input path goes through validateAndSubmit. Known IDs live in savedIds, loaded
 * once in onCreate and written back as JSON to the "consumer_ids" preferences after each change.
 * The manage dialog's adapter wraps that same list, so pin and nickname edits must be followed by
 * sortAndSaveIds.
 */
package com.app.electricityutilitywestbengal

import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Screen for choosing a consumer ID; all state is kept in the fields below and shared by the
 * dialogs it opens.
 */
class PayBills : BaseActivity() {

    private lateinit var scanCodeButton: ImageButton
    private lateinit var uploadCodeButton: ImageButton
    private lateinit var submitButton: Button
    private lateinit var consumerIdEditText: EditText
    private lateinit var consumerIdInputLayout: TextInputLayout
    private lateinit var adapter: ConsumerIdAdapter
    private lateinit var scanCard: MaterialCardView
    private lateinit var uploadCard: MaterialCardView
    /**
     * Kept so the SELECT action in the adapter callback can close the dialog that owns it.
     */
    private var manageIdsDialog: AlertDialog? = null

    /**
     * Rotation applied to the gallery preview, reset to 0 each time a new preview opens.
     */
    private var rotationDegrees = 0f

    private lateinit var cameraXScannerLauncher: ActivityResultLauncher<Intent>
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    /**
     * Same list object the manage dialog's adapter displays; replacing it instead of mutating it
     * would leave the adapter showing a stale list.
     */
    private var savedIds = mutableListOf<ConsumerID>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the activity is built in day mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.paybills)

        submitButton = findViewById(R.id.submitButton)
        scanCard = findViewById(R.id.cardScan)
        uploadCard = findViewById(R.id.cardUpload)
        scanCodeButton = findViewById(R.id.btnScanCode)
        uploadCodeButton = findViewById(R.id.btnUploadCode)


        val scrollHintHand = findViewById<ImageView>(R.id.scrollHintHand)
        val scrollHintText = findViewById<TextView>(R.id.scrollHintText)
        val prefs = getSharedPreferences("prefs", MODE_PRIVATE)
        val hintCount = prefs.getInt("tips_scroll_hint_count", 0)
        // The hint shows on the first three visits only: stored counts 0, 1 and 2 show it and bump
        // the count, and at 3 it stops.
        if (hintCount < 3) {
            scrollHintHand.visibility = View.VISIBLE
            scrollHintHand.alpha = 1f
            scrollHintHand.bringToFront()
            scrollHintHand.translationZ = 8f
            val animator = ObjectAnimator.ofFloat(scrollHintHand, "translationY", 0f, -120f)
            animator.duration = 800
            animator.repeatMode = ObjectAnimator.REVERSE
            // One run plus six repeats is seven 800 ms moves, 5.6 s in all, so the fade at 5000 ms
            // cuts the last bounce short.
            animator.repeatCount = 6
            animator.start()
            scrollHintText.visibility = View.VISIBLE
            scrollHintText.alpha = 0f
            scrollHintText.animate().alpha(1f).setDuration(600).start()
            scrollHintHand.postDelayed({
                scrollHintHand.animate().alpha(0f).withEndAction { scrollHintHand.visibility = View.GONE }.start()
                scrollHintText.animate().alpha(0f).withEndAction { scrollHintText.visibility = View.GONE }.start()
            }, 5000)
            prefs.edit().putInt("tips_scroll_hint_count", hintCount + 1).apply()
        }


        consumerIdInputLayout = findViewById(R.id.consumerIdInputLayout)
        consumerIdEditText = findViewById(R.id.consumerIdEditText)
        val autoConsumerId = intent.getStringExtra("autoConsumerId")
        if (autoConsumerId != null) {
            consumerIdEditText.setText(autoConsumerId)
            // Posted because the submit listener is only attached at the end of onCreate; a click
            // made now would find no listener.
            submitButton.post { submitButton.performClick() }
        }

        // Loaded before the posted auto-submit runs, so its duplicate check sees the stored IDs.
        savedIds = loadSavedIds()

        consumerIdInputLayout.setEndIconOnClickListener {
            showManageIdsDialog()
        }

        // Launchers are registered during onCreate, before the activity starts, as the result API
        // requires.
        cameraXScannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    val contents = result.data?.getStringExtra("scannedResult")
                    if (!contents.isNullOrBlank()) {
                        handleScannedResult(contents)
                    } else {
                        showSnackbar("No result found")
                    }
                } else {
                    showSnackbar("Scan canceled")
                }
            }
        galleryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // Returning here skips the snackbar; a cancel or a result without a URI falls
                    // through to it.
                    result.data?.data?.let { imageUri -> showImagePreview(imageUri); return@registerForActivityResult }
                }
                showSnackbar("Image selection canceled")
            }

        scanCodeButton.setOnClickListener { scanCode() }
        scanCard.setOnClickListener { scanCode() }
        uploadCodeButton.setOnClickListener { selectImageFromGallery() }
        uploadCard.setOnClickListener { selectImageFromGallery() }
        submitButton.setOnClickListener {
            val consumerId = consumerIdEditText.text.toString().trim()
            validateAndSubmit(consumerId)
        }


    }

    private fun scanCode() {
        val intent = Intent(this, CameraXScannerActivity::class.java)
        cameraXScannerLauncher.launch(intent)
    }

    /**
     * Handles results for request code 101 like the scanner launcher does, but a null result is
     * dropped without a snackbar.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            val contents = data?.getStringExtra("scannedResult")
            if (contents != null) handleScannedResult(contents)
        }
    }

    private fun selectImageFromGallery() {
        galleryLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    private fun handleScannedResult(contents: String) {
        vibrateDevice()
        // Falls back to the raw text when no known layout matches, leaving the rejection to
        // validateAndSubmit.
        consumerIdEditText.setText(extractConsumerId(contents) ?: contents)
        submitButton.performClick()
    }

    private fun extractConsumerId(contents: String): String? {
        // A 17-character code ends with the ID; otherwise the ID sits between "STQ" and "Z"
        if (contents.length == 17) {
            // Takes the last nine characters, from index 8 to 16.
            return contents.substring(contents.length - 9)
        }
        val startIndex = contents.indexOf("STQ", 0)
        // For "ABCSTQ123456789Z" start is 3 and the first Z after it is at 15, giving "123456789";
        // if "STQ" is missing, start is -1 and the check below returns null.
        val endIndex = contents.indexOf("Z", startIndex)
        if (startIndex != -1 && endIndex != -1) {
            return contents.substring(startIndex + "STQ".length, endIndex)
        }
        return null // If no valid format is found
    }

    private fun showImagePreview(imageUri: Uri) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_image_preview, null)
        val previewImageView: PhotoView = dialogView.findViewById(R.id.previewImageView)
        val analyzeButton: Button = dialogView.findViewById(R.id.analyzeButton)
        val rotateButton: ImageButton = dialogView.findViewById(R.id.rotateButton)

        previewImageView.setImageURI(imageUri)
        // Each preview starts upright, whatever the last preview was turned to.
        rotationDegrees = 0f

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        dialog.show()

        // Analysis runs on the original file, so any rotation shown in the preview is not passed
        // to the scanner.
        analyzeButton.setOnClickListener { analyzeImage(imageUri); dialog.dismiss() }

        rotateButton.setOnClickListener { rotateImage(previewImageView) }
    }

    private fun rotateImage(photoView: PhotoView) {
        // Cycles 0, 90, 180, 270. Each preview starts upright, at 0.
        rotationDegrees = (rotationDegrees + 90f) % 360

        // Retain the current zoom level across the rotation
        val currentScale = photoView.scale

        photoView.rotation = rotationDegrees

        // Apply the same scale to prevent unwanted zooming
        photoView.setScale(currentScale, true)
    }

    private fun analyzeImage(imageUri: Uri) {
        // Not cancelable; each of the three exits below must dismiss it.
        val progressDialog = ProgressDialog(this).apply {
            setMessage("Analyzing image...")
            setCancelable(false)
            show()
        }

        try {
            // Reading the file can throw, which the catch turns into a snackbar.
            val image = InputImage.fromFilePath(this, imageUri)
            val scanner = BarcodeScanning.getClient()

            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    progressDialog.dismiss()
                    processBarcodeResults(barcodes)
                }
                .addOnFailureListener {
                    progressDialog.dismiss()
                    showSnackbar("Failed to analyze image")
                }
        } catch (e: Exception) {
            progressDialog.dismiss()
            e.printStackTrace()
            showSnackbar("Error processing image")
        }
    }

    private fun processBarcodeResults(barcodes: List<Barcode>) {
        if (barcodes.isNotEmpty()) {
            // Only the first barcode found is used when an image holds several.
            val barcode = barcodes[0]
            val rawValue = barcode.rawValue
            // A null raw value becomes an empty string, which then fails the length check with a
            // snackbar.
            handleScannedResult(rawValue ?: "") // Handle null case
        } else {
            showSnackbar("No QR/Barcode found or Corrupt Image")
        }
    }





    private fun validateAndSubmit(consumerId: String) {
        val error = when {
            // Checks run in order and only the first failure is shown: "7abc12345" fails the
            // prefix rule, while "12345678X" passes it and fails the digit rule.
            consumerId.length != 9 -> "Please enter a valid 9-digit Consumer ID"
            !consumerId.startsWithAny("1", "2", "3", "4", "5", "6") -> "Consumer ID must start with 1-6"
            !consumerId.all { it.isDigit() } -> "Consumer ID must contain only digits"
            else -> null
        }

        if (error != null) {
            showSnackbar(error)
        } else {
            // Saved before leaving, so the ID is in the list when the user comes back.
            saveConsumerId(consumerId)
            submitConsumerId(consumerId)
        }
    }

    private fun submitConsumerId(consumerId: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("consumerId", consumerId)

        startActivity(intent)
    }

    private fun saveConsumerId(consumerId: String) {
        if (savedIds.any { it.id == consumerId }) return
        // New IDs go to the top without sorting, so a new one sits above a pinned ID until
        // sortAndSaveIds next runs.
        savedIds.add(0, ConsumerID(consumerId))
        saveIdsToPreferences()
    }

    private fun showManageIdsDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_manage_ids, null)
        val recyclerView: RecyclerView = dialogView.findViewById(R.id.recyclerView)

        // A new adapter is built each time the dialog opens, over the same savedIds list.
        adapter = ConsumerIdAdapter(savedIds) { consumerID, action ->
            when (action) {
                "EDIT" -> showEditNicknameDialog(consumerID)
                "PIN" -> {
                    // Pins the chosen ID and unpins all others, so at most one is pinned.
                    savedIds.forEach { it.isPinned = it.id == consumerID.id }
                    sortAndSaveIds()
                }
                "SELECT" -> {
                    consumerIdEditText.setText(consumerID.id)
                    // Goes through validation and saving again; the ID is already stored, so
                    // saveConsumerId returns early.
                    submitButton.performClick()
                    manageIdsDialog?.dismiss()
                }
            }
        }

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        manageIdsDialog = MaterialAlertDialogBuilder(this)
            .setTitle("Manage Consumer IDs")
            .setView(dialogView)
            .setPositiveButton("Close", null)
            .show()
    }

    private fun showEditNicknameDialog(consumerID: ConsumerID) {
        val input = EditText(this).apply {
            hint = "Enter nickname"
            setText(consumerID.nickname)
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Edit Nickname")
            .setView(input)
            .setPositiveButton("Save") { _, _ ->
                consumerID.nickname = input.text.toString().trim()
                // Resorting after a nickname edit also saves the change and refreshes the list.
                sortAndSaveIds()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun loadSavedIds(): MutableList<ConsumerID> {
        val prefs = getSharedPreferences("consumer_ids", MODE_PRIVATE)
        val json = prefs.getString("ids", "[]") ?: "[]"
        val type = object : TypeToken<MutableList<ConsumerID>>() {}.type
        // With nothing stored the default "[]" gives an empty list.
        return Gson().fromJson(json, type)
    }

    private fun saveIdsToPreferences() {
        getSharedPreferences("consumer_ids", MODE_PRIVATE).edit()
            .putString("ids", Gson().toJson(savedIds)).apply()
    }

    private fun sortAndSaveIds() {
        // true sorts before false, so the pinned ID moves to the top; the sort is stable, so the
        // others keep their order.
        savedIds.sortByDescending { it.isPinned }
        saveIdsToPreferences()
        // Needs the adapter built in showManageIdsDialog; only that dialog's callbacks reach here.
        adapter.notifyDataSetChanged()
    }

    private fun vibrateDevice() {
        // API 31 and up get the vibrator through VibratorManager; older versions use the direct
        // service.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        // A single 100 ms pulse at amplitude 175 on the 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(100, 175))
    }

    private fun showSnackbar(message: String) {
        // Anchored to the activity's content root, so it shows over whatever layout is set.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Private helper for the first-digit rule: true if the string starts with any of the given
     * prefixes.
     */
    private fun String.startsWithAny(vararg prefixes: String): Boolean {
        return prefixes.any { this.startsWith(it) }
    }

}
