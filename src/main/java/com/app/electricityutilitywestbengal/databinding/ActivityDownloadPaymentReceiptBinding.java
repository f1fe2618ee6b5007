/*
 * Binds the activity_download_payment_receipt layout to nine typed views under a LinearLayout
 * root, among them a WebView, a RadioGroup with two RadioButtons and a text input. inflate creates
 * the tree and passes it to bind, which checks each id in turn and builds the object through the
 * private constructor once all are present. On the first missing view it throws a
 * NullPointerException naming that view's resource. Fields are final, so a binding always points
 * at the tree it was built from.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The RadioGroup and its two RadioButtons are looked up independently by id, so bind does not
 * check that the buttons sit inside the group.
 */
public final class ActivityDownloadPaymentReceiptBinding implements ViewBinding{
    /**
     * Exposed through getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final TextInputEditText editTextViewConsumerId;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RadioButton radioButtonApplication;

    @NonNull
    public final RadioButton radioButtonConId;

    @NonNull
    public final RadioGroup radioGroupviewbill;

    @NonNull
    public final TextInputLayout textInputLayoutViewConsumerId;

    @NonNull
    public final TextView textViewHeading;

    /**
     * Looked up last, so a layout missing it fails only after all eight earlier views were found.
     */
    @NonNull
    public final WebView webview;

    /**
     * Private; bind is the only caller, and it alone makes sure no argument is null.
     */
    private ActivityDownloadPaymentReceiptBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button buttonSubmit,
            @NonNull TextInputEditText editTextViewConsumerId,
            @NonNull ProgressBar progressBar,
            @NonNull RadioButton radioButtonApplication,
            @NonNull RadioButton radioButtonConId,
            @NonNull RadioGroup radioGroupviewbill,
            @NonNull TextInputLayout textInputLayoutViewConsumerId,
            @NonNull TextView textViewHeading,
            @NonNull WebView webview
    ) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.editTextViewConsumerId = editTextViewConsumerId;
        this.progressBar = progressBar;
        this.radioButtonApplication = radioButtonApplication;
        this.radioButtonConId = radioButtonConId;
        this.radioGroupviewbill = radioGroupviewbill;
        this.textInputLayoutViewConsumerId = textInputLayoutViewConsumerId;
        this.textViewHeading = textViewHeading;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {return rootView;}

    /**
     * Uses no parent and does not attach; the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static ActivityDownloadPaymentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadPaymentReceiptBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by inflate, so the returned view is the new root and not the
        // parent; the parent only provides layout params.
        View root = inflater.inflate(R.layout.activity_download_payment_receipt, parent, false);
        // Needs a non-null parent when true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadPaymentReceiptBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Execution leaves the block only by its final return or by a break, and only a break
        // reaches the throw.
        missingId:
        {
            id = R.id.buttonSubmit;
            Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.editTextViewConsumerId;
            TextInputEditText editTextViewConsumerId = ViewBindings.findChildViewById(rootView, id);
            if (editTextViewConsumerId == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radioButtonApplication;
            RadioButton radioButtonApplication = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonApplication == null) {
                break missingId;
            }

            id = R.id.radioButtonConId;
            RadioButton radioButtonConId = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonConId == null) {
                break missingId;
            }

            id = R.id.radioGroupviewbill;
            RadioGroup radioGroupviewbill = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupviewbill == null) {
                break missingId;
            }

            id = R.id.textInputLayoutViewConsumerId;
            TextInputLayout textInputLayoutViewConsumerId = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutViewConsumerId == null) {
                break missingId;
            }

            id = R.id.textViewHeading;
            TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeading == null) {
                break missingId;
            }

            id = R.id.webview;
            // The typed assignment casts the found view to WebView, so a view of another class
            // under this id throws ClassCastException rather than the missing-view error.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout or this cast throws. The two
            // RadioButton arguments share a type, so their order against the constructor must be
            // kept by hand.
            return new ActivityDownloadPaymentReceiptBinding((LinearLayout) rootView, buttonSubmit,
                    editTextViewConsumerId, progressBar, radioButtonApplication, radioButtonConId,
                    radioGroupviewbill, textInputLayoutViewConsumerId, textViewHeading, webview);
        }
        // Only the first failure is reported: with buttonSubmit and webview both absent, the
        // message names buttonSubmit alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
