/*
 * Maps the activity_consumer_details_display layout onto twelve TextView fields under a
 * CoordinatorLayout root. inflate produces the tree, bind searches it for each id in a fixed
 * sequence, and only when all twelve are found does it call the private constructor. The first
 * lookup returning null stops the sequence, and its id becomes part of a NullPointerException
 * message. A binding that is returned therefore has every field set, and nothing in it changes
 * afterwards.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

/**
 * Since every child field is a TextView, a swap of two ids in the layout would still bind without
 * error and show values in the wrong places.
 */
public final class ActivityConsumerDetailsDisplayBinding implements ViewBinding{
    /**
     * Private; callers get it through getRoot as a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView textViewAddress;

    @NonNull
    public final TextView textViewCccName;

    @NonNull
    public final TextView textViewConsumerId;

    @NonNull
    public final TextView textViewEmailId;

    @NonNull
    public final TextView textViewInstallationNo;

    @NonNull
    public final TextView textViewLastModified;

    @NonNull
    public final TextView textViewLoad;

    @NonNull
    public final TextView textViewMeterNo;

    @NonNull
    public final TextView textViewMobileNo;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final TextView textViewNote;

    @NonNull
    public final TextView textViewSecurityDeposit;

    /**
     * Private so that bind is the single path in; no checks happen here, and a null argument would
     * be stored as is.
     */
    private ActivityConsumerDetailsDisplayBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull TextView textViewAddress,
            @NonNull TextView textViewCccName,
            @NonNull TextView textViewConsumerId,
            @NonNull TextView textViewEmailId,
            @NonNull TextView textViewInstallationNo,
            @NonNull TextView textViewLastModified,
            @NonNull TextView textViewLoad,
            @NonNull TextView textViewMeterNo,
            @NonNull TextView textViewMobileNo,
            @NonNull TextView textViewName,
            @NonNull TextView textViewNote,
            @NonNull TextView textViewSecurityDeposit
    ) {
        this.rootView = rootView;
        this.textViewAddress = textViewAddress;
        this.textViewCccName = textViewCccName;
        this.textViewConsumerId = textViewConsumerId;
        this.textViewEmailId = textViewEmailId;
        this.textViewInstallationNo = textViewInstallationNo;
        this.textViewLastModified = textViewLastModified;
        this.textViewLoad = textViewLoad;
        this.textViewMeterNo = textViewMeterNo;
        this.textViewMobileNo = textViewMobileNo;
        this.textViewName = textViewName;
        this.textViewNote = textViewNote;
        this.textViewSecurityDeposit = textViewSecurityDeposit;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {return rootView;}

    /**
     * Same as calling the three-argument form with a null parent and false; the result is not
     * placed in any view hierarchy.
     */
    @NonNull
    public static ActivityConsumerDetailsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConsumerDetailsDisplayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value the inflated root, which is what bind and
        // getRoot expect; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_consumer_details_display, parent, false);
        // A true flag with a null parent throws on the following addView, so callers wanting
        // attachment must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind still validates the tree, so a layout missing any of the twelve ids makes this
        // throw.
        return bind(root);
    }

    @NonNull
    public static ActivityConsumerDetailsDisplayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The only way past the block is a break, because the block returns at its end; id then
        // holds the failed lookup's value.
        missingId:
        {
            id = R.id.textViewAddress;
            TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (textViewAddress == null) {
                break missingId;
            }

            id = R.id.textViewCccName;
            TextView textViewCccName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCccName == null) {
                break missingId;
            }

            id = R.id.textViewConsumerId;
            TextView textViewConsumerId = ViewBindings.findChildViewById(rootView, id);
            if (textViewConsumerId == null) {
                break missingId;
            }

            id = R.id.textViewEmailId;
            TextView textViewEmailId = ViewBindings.findChildViewById(rootView, id);
            if (textViewEmailId == null) {
                break missingId;
            }

            id = R.id.textViewInstallationNo;
            TextView textViewInstallationNo = ViewBindings.findChildViewById(rootView, id);
            if (textViewInstallationNo == null) {
                break missingId;
            }

            id = R.id.textViewLastModified;
            TextView textViewLastModified = ViewBindings.findChildViewById(rootView, id);
            if (textViewLastModified == null) {
                break missingId;
            }

            id = R.id.textViewLoad;
            TextView textViewLoad = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoad == null) {
                break missingId;
            }

            id = R.id.textViewMeterNo;
            TextView textViewMeterNo = ViewBindings.findChildViewById(rootView, id);
            if (textViewMeterNo == null) {
                break missingId;
            }

            id = R.id.textViewMobileNo;
            TextView textViewMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (textViewMobileNo == null) {
                break missingId;
            }

            id = R.id.textViewName;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.textViewNote;
            TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
            if (textViewNote == null) {
                break missingId;
            }

            id = R.id.textViewSecurityDeposit;
            TextView textViewSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecurityDeposit == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout. The
            // twelve TextView arguments must stay in constructor order; the compiler cannot catch
            // a misplaced one.
            return new ActivityConsumerDetailsDisplayBinding((CoordinatorLayout) rootView,
                    textViewAddress, textViewCccName, textViewConsumerId, textViewEmailId,
                    textViewInstallationNo, textViewLastModified, textViewLoad, textViewMeterNo,
                    textViewMobileNo, textViewName, textViewNote, textViewSecurityDeposit);
        }
        // If textViewCccName were missing but textViewAddress present, the message would name
        // textViewCccName, since textViewAddress is checked first and passes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
