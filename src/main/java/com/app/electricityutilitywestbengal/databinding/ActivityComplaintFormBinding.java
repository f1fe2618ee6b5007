/*
 * Binds a form laid out in a ScrollView: a radio group with two radio buttons, a text input with
 * its wrapper layout, a button and a banner frame. Inflation creates the tree and hands it to
 * bind, which looks up the seven required children by id in a fixed order and builds the holder
 * only when all of them exist. The holder exposes them as public final fields and keeps the root
 * private behind getRoot.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityComplaintFormBinding implements ViewBinding {
    public final FrameLayout bannerAdContainer;
    public final Button buttonViewStatus;
    public final TextInputEditText editTextViewConsumerId;
    public final RadioButton radioButtonConsumerId;
    public final RadioButton radioButtonDocketNumber;
    public final RadioGroup radioGroupComplaintType;
    /**
     * Typed as ScrollView, but bind casts the root only when it constructs the holder, so a wrong
     * root type is detected only after all seven lookups succeed.
     */
    private final ScrollView rootView;
    public final TextInputLayout textInputLayoutViewConsumerId;

    private ActivityComplaintFormBinding(ScrollView rootView, FrameLayout bannerAdContainer, Button buttonViewStatus, TextInputEditText editTextViewConsumerId, RadioButton radioButtonConsumerId, RadioButton radioButtonDocketNumber, RadioGroup radioGroupComplaintType, TextInputLayout textInputLayoutViewConsumerId) {
        this.rootView = rootView;
        this.bannerAdContainer = bannerAdContainer;
        this.buttonViewStatus = buttonViewStatus;
        this.editTextViewConsumerId = editTextViewConsumerId;
        this.radioButtonConsumerId = radioButtonConsumerId;
        this.radioButtonDocketNumber = radioButtonDocketNumber;
        this.radioGroupComplaintType = radioGroupComplaintType;
        this.textInputLayoutViewConsumerId = textInputLayoutViewConsumerId;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root is created detached and without parent-derived layout
     * parameters.
     */
    public static ActivityComplaintFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is then called on it;
     * passing the parent to the inflater with false lets it supply layout parameters without
     * attaching the view twice.
     */
    public static ActivityComplaintFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_complaint_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up banner_ad_container, buttonViewStatus, editTextViewConsumerId,
     * radioButtonConsumerId, radioButtonDocketNumber, radioGroupComplaintType and
     * textInputLayoutViewConsumerId; each result is cast to its widget class, so a view with the
     * right id but the wrong class throws ClassCastException.
     */
    public static ActivityComplaintFormBinding bind(View rootView) {
        // missingId is set before each lookup; if radioGroupComplaintType is absent, for example,
        // the five earlier checks pass and the exception names that id.
        int missingId = R.id.banner_ad_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.banner_ad_container);
        if (frameLayout != null) {
            missingId = R.id.buttonViewStatus;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.buttonViewStatus);
            if (button != null) {
                missingId = R.id.editTextViewConsumerId;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.editTextViewConsumerId);
                if (textInputEditText != null) {
                    missingId = R.id.radioButtonConsumerId;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButtonConsumerId);
                    if (radioButton != null) {
                        missingId = R.id.radioButtonDocketNumber;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.radioButtonDocketNumber);
                        if (radioButton2 != null) {
                            missingId = R.id.radioGroupComplaintType;
                            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radioGroupComplaintType);
                            if (radioGroup != null) {
                                missingId = R.id.textInputLayoutViewConsumerId;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayoutViewConsumerId);
                                if (textInputLayout != null) {
                                    // Reached only when all seven views were found, so every field
                                    // gets a non-null view.
                                    return new ActivityComplaintFormBinding((ScrollView) rootView, frameLayout, button, textInputEditText, radioButton, radioButton2, radioGroup, textInputLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup, reporting the resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
