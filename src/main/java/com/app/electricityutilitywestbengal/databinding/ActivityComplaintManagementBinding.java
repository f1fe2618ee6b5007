/*
 * Gives typed access to the views of the activity_complaint_management layout. inflate builds the
 * view tree and hands its root to bind, which looks up ten child views by id under a
 * RelativeLayout root and passes them to the private constructor. The lookups run in a fixed order
 * and stop at the first one that comes back null. That id is then turned into a
 * NullPointerException naming the resource, so a returned binding never holds a null view. Callers
 * use getRoot and the public final fields, none of which change after construction.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds one reference per looked-up view plus the root; the object is immutable once bind has
 * built it.
 */
public final class ActivityComplaintManagementBinding implements ViewBinding{
    /**
     * Kept private and reached only through getRoot, which returns it as a RelativeLayout rather
     * than a plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final GridLayout cardButtonContainer;

    @NonNull
    public final MaterialCardView cardChatWhatsApp;

    @NonNull
    public final MaterialCardView cardDial19121;

    @NonNull
    public final MaterialCardView cardLodgeGrievance;

    @NonNull
    public final MaterialCardView cardNavigateToForm;

    @NonNull
    public final ImageView scrollHintHand;

    @NonNull
    public final TextView scrollHintText;

    @NonNull
    public final TextView textViewHeading;

    @NonNull
    public final TextView textViewPhoneNumber;

    /**
     * Private, so instances come only from bind. It checks nothing itself: the non-null promise on
     * each field rests on bind having broken out before reaching here if any lookup failed.
     */
    private ActivityComplaintManagementBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout bannerContainer,
            @NonNull GridLayout cardButtonContainer,
            @NonNull MaterialCardView cardChatWhatsApp,
            @NonNull MaterialCardView cardDial19121,
            @NonNull MaterialCardView cardLodgeGrievance,
            @NonNull MaterialCardView cardNavigateToForm,
            @NonNull ImageView scrollHintHand,
            @NonNull TextView scrollHintText,
            @NonNull TextView textViewHeading,
            @NonNull TextView textViewPhoneNumber
    ) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.cardButtonContainer = cardButtonContainer;
        this.cardChatWhatsApp = cardChatWhatsApp;
        this.cardDial19121 = cardDial19121;
        this.cardLodgeGrievance = cardLodgeGrievance;
        this.cardNavigateToForm = cardNavigateToForm;
        this.scrollHintHand = scrollHintHand;
        this.scrollHintText = scrollHintText;
        this.textViewHeading = textViewHeading;
        this.textViewPhoneNumber = textViewPhoneNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {return rootView;}

    /**
     * Delegates with no parent and no attaching. With a null parent, LayoutInflater builds no
     * layout params for the root element from a parent, so the caller must supply them when it
     * adds the root somewhere.
     */
    @NonNull
    public static ActivityComplaintManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplaintManagementBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent is still
        // passed so the root's layout params are built for it, and inflate then returns the
        // inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.activity_complaint_management, parent, false);
        // Attaching by hand keeps root pointing at the inflated view. Asking to attach while
        // passing a null parent fails here on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation can succeed and bind still throw if the layout lacks one of the expected ids.
        return bind(root);
    }

    @NonNull
    public static ActivityComplaintManagementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The block ends in a return, so the code after it runs only when a break leaves it with
        // id set.
        missingId:
        {
            id = R.id.banner_container;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.cardButtonContainer;
            GridLayout cardButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardButtonContainer == null) {
                break missingId;
            }

            id = R.id.cardChatWhatsApp;
            MaterialCardView cardChatWhatsApp = ViewBindings.findChildViewById(rootView, id);
            if (cardChatWhatsApp == null) {
                break missingId;
            }

            id = R.id.cardDial19121;
            MaterialCardView cardDial19121 = ViewBindings.findChildViewById(rootView, id);
            if (cardDial19121 == null) {
                break missingId;
            }

            id = R.id.cardLodgeGrievance;
            MaterialCardView cardLodgeGrievance = ViewBindings.findChildViewById(rootView, id);
            if (cardLodgeGrievance == null) {
                break missingId;
            }

            id = R.id.cardNavigateToForm;
            MaterialCardView cardNavigateToForm = ViewBindings.findChildViewById(rootView, id);
            if (cardNavigateToForm == null) {
                break missingId;
            }

            id = R.id.scrollHintHand;
            ImageView scrollHintHand = ViewBindings.findChildViewById(rootView, id);
            if (scrollHintHand == null) {
                break missingId;
            }

            id = R.id.scrollHintText;
            TextView scrollHintText = ViewBindings.findChildViewById(rootView, id);
            if (scrollHintText == null) {
                break missingId;
            }

            id = R.id.textViewHeading;
            TextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeading == null) {
                break missingId;
            }

            id = R.id.textViewPhoneNumber;
            TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (textViewPhoneNumber == null) {
                break missingId;
            }

            // The cast needs the view passed to bind to be a RelativeLayout, or it throws
            // ClassCastException. The argument order must match the constructor's, since several
            // neighbours share a type and a swap would still compile.
            return new ActivityComplaintManagementBinding((RelativeLayout) rootView, bannerContainer,
                    cardButtonContainer, cardChatWhatsApp, cardDial19121, cardLodgeGrievance,
                    cardNavigateToForm, scrollHintHand, scrollHintText, textViewHeading,
                    textViewPhoneNumber);
        }
        // getResourceName gives the full package:type/entry form, so a missing cardDial19121 is
        // reported by its resource name rather than by the raw integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
