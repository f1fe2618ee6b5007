/*
 * Ties the activity_consumer_details layout to eleven typed view fields under a CoordinatorLayout
 * root. Control runs from inflate to bind to the private constructor, and bind is also open to
 * callers that inflated the tree themselves. Each lookup stores its id before searching, so on a
 * null result the id left behind names the view that is missing. A missing view ends in a
 * NullPointerException carrying the resource name. A view of the wrong class fails earlier, at its
 * typed assignment.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Any instance carries non-null references for the inputs, buttons, progress bars and overlay
 * views listed below, fixed at construction.
 */
public final class ActivityConsumerDetailsBinding implements ViewBinding{
    /**
     * Returned by getRoot typed as CoordinatorLayout; the field itself is not exposed.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final MaterialButton buttonScanMeter;

    @NonNull
    public final MaterialButton buttonSubmit;

    /**
     * Typed as a plain Button while the two buttons above are MaterialButton, so the view under
     * this id must be at least a Button for bind to succeed.
     */
    @NonNull
    public final Button dismissOverlayButton;

    @NonNull
    public final TextInputEditText editTextConsumerId;

    @NonNull
    public final TextInputEditText editTextInstallationNo;

    @NonNull
    public final FrameLayout fullscreenOverlay;

    /**
     * This field and progressBar are separate views with separate ids, and bind requires both.
     */
    @NonNull
    public final ProgressBar fullscreenOverlayProgressBar;

    @NonNull
    public final TextView fullscreenOverlayText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextInputLayout textInputLayoutConsumerId;

    @NonNull
    public final TextInputLayout textInputLayoutInstallationNo;

    /**
     * Reachable only from bind in this class; it copies the references as given, so their non-null
     * state depends on the checks done there.
     */
    private ActivityConsumerDetailsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull MaterialButton buttonScanMeter,
            @NonNull MaterialButton buttonSubmit,
            @NonNull Button dismissOverlayButton,
            @NonNull TextInputEditText editTextConsumerId,
            @NonNull TextInputEditText editTextInstallationNo,
            @NonNull FrameLayout fullscreenOverlay,
            @NonNull ProgressBar fullscreenOverlayProgressBar,
            @NonNull TextView fullscreenOverlayText,
            @NonNull ProgressBar progressBar,
            @NonNull TextInputLayout textInputLayoutConsumerId,
            @NonNull TextInputLayout textInputLayoutInstallationNo
    ) {
        this.rootView = rootView;
        this.buttonScanMeter = buttonScanMeter;
        this.buttonSubmit = buttonSubmit;
        this.dismissOverlayButton = dismissOverlayButton;
        this.editTextConsumerId = editTextConsumerId;
        this.editTextInstallationNo = editTextInstallationNo;
        this.fullscreenOverlay = fullscreenOverlay;
        this.fullscreenOverlayProgressBar = fullscreenOverlayProgressBar;
        this.fullscreenOverlayText = fullscreenOverlayText;
        this.progressBar = progressBar;
        this.textInputLayoutConsumerId = textInputLayoutConsumerId;
        this.textInputLayoutInstallationNo = textInputLayoutInstallationNo;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {return rootView;}

    /**
     * Shorthand for the three-argument form with a null parent and no attaching; the returned root
     * belongs to no parent until the caller adds it.
     */
    @NonNull
    public static ActivityConsumerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConsumerDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here; the false flag keeps
        // inflate returning the new root, which bind needs.
        View root = inflater.inflate(R.layout.activity_consumer_details, parent, false);
        // Attaching requires a non-null parent; with a null parent this branch throws on addView
        // before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        // Errors from a malformed layout come from bind, not from inflation.
        return bind(root);
    }

    @NonNull
    public static ActivityConsumerDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Falling through is impossible, because the block's last statement returns; only a break
        // reaches the throw below.
        missingId:
        {
            id = R.id.buttonScanMeter;
            // findChildViewById is generic, so the cast to MaterialButton happens at this
            // assignment: a view of another class throws ClassCastException here instead of taking
            // the null path.
            MaterialButton buttonScanMeter = ViewBindings.findChildViewById(rootView, id);
            if (buttonScanMeter == null) {
                break missingId;
            }

            id = R.id.buttonSubmit;
            MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.dismissOverlayButton;
            Button dismissOverlayButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissOverlayButton == null) {
                break missingId;
            }

            id = R.id.editTextConsumerId;
            TextInputEditText editTextConsumerId = ViewBindings.findChildViewById(rootView, id);
            if (editTextConsumerId == null) {
                break missingId;
            }

            id = R.id.editTextInstallationNo;
            TextInputEditText editTextInstallationNo = ViewBindings.findChildViewById(rootView, id);
            if (editTextInstallationNo == null) {
                break missingId;
            }

            id = R.id.fullscreenOverlay;
            FrameLayout fullscreenOverlay = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenOverlay == null) {
                break missingId;
            }

            id = R.id.fullscreenOverlayProgressBar;
            ProgressBar fullscreenOverlayProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenOverlayProgressBar == null) {
                break missingId;
            }

            id = R.id.fullscreenOverlayText;
            TextView fullscreenOverlayText = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenOverlayText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textInputLayoutConsumerId;
            TextInputLayout textInputLayoutConsumerId = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutConsumerId == null) {
                break missingId;
            }

            id = R.id.textInputLayoutInstallationNo;
            TextInputLayout textInputLayoutInstallationNo = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutInstallationNo == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout or this cast throws. The argument order must
            // follow the constructor's parameters exactly: the two TextInputLayout, two
            // TextInputEditText and two ProgressBar values are interchangeable to the compiler.
            return new ActivityConsumerDetailsBinding((CoordinatorLayout) rootView, buttonScanMeter,
                    buttonSubmit, dismissOverlayButton, editTextConsumerId, editTextInstallationNo,
                    fullscreenOverlay, fullscreenOverlayProgressBar, fullscreenOverlayText,
                    progressBar, textInputLayoutConsumerId, textInputLayoutInstallationNo);
        }
        // For example, if both dismissOverlayButton and progressBar were absent, the message would
        // name dismissOverlayButton, because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
