/*
 * Holds typed references to the views of a screen built from an auto-complete text field, a list
 * view, a banner frame, a button and a loading overlay with a progress bar and text, all inside a
 * ConstraintLayout root. The inflate overloads build the tree from the layout and pass it to bind,
 * which finds each required child by id and builds the holder only when all are present. A missing
 * view ends bind with a NullPointerException that names that view's resource.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityCircularBinding implements ViewBinding {
    public final AutoCompleteTextView autoCompleteTextView;
    public final FrameLayout bannerContainer;
    public final ListView circularsListView;
    public final LinearLayout loadingOverlay;
    public final Button loginButton;
    public final ProgressBar progressBar;
    public final TextView progressText;
    /**
     * Same object as rootView: bind passes the one cast root for both, so this is a public alias
     * of what getRoot returns.
     */
    public final ConstraintLayout rootContainer;
    private final ConstraintLayout rootView;
    public final ScrollView scrollView;

    private ActivityCircularBinding(ConstraintLayout rootView, AutoCompleteTextView autoCompleteTextView, FrameLayout bannerContainer, ListView circularsListView, LinearLayout loadingOverlay, Button loginButton, ProgressBar progressBar, TextView progressText, ConstraintLayout rootContainer, ScrollView scrollView) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.bannerContainer = bannerContainer;
        this.circularsListView = circularsListView;
        this.loadingOverlay = loadingOverlay;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.rootContainer = rootContainer;
        this.scrollView = scrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCircularBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; the root is inflated detached and then
     * added with addView.
     */
    public static ActivityCircularBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_circular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Eight lookups run in order: autoCompleteTextView, banner_container, circularsListView,
     * loadingOverlay, loginButton, progressBar, progressText, scrollView. The first null result
     * stops the chain, so no later id is checked.
     */
    public static ActivityCircularBinding bind(View rootView) {
        // missingId always names the lookup in progress; with no loginButton in the layout, it is
        // still R.id.loginButton when control reaches the throw.
        int missingId = R.id.autoCompleteTextView;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.autoCompleteTextView);
        if (autoCompleteTextView != null) {
            missingId = R.id.banner_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.banner_container);
            if (frameLayout != null) {
                missingId = R.id.circularsListView;
                ListView listView = (ListView) ViewBindings.findChildViewById(rootView, R.id.circularsListView);
                if (listView != null) {
                    missingId = R.id.loadingOverlay;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loadingOverlay);
                    if (linearLayout != null) {
                        missingId = R.id.loginButton;
                        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.loginButton);
                        if (button != null) {
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                            if (progressBar != null) {
                                missingId = R.id.progressText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.progressText);
                                if (textView != null) {
                                    // The root is cast only after the first seven views are found,
                                    // so a wrong root type shows up as ClassCastException only for
                                    // layouts that contain them.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                    missingId = R.id.scrollView;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                    if (scrollView != null) {
                                        // constraintLayout is passed twice, filling both rootView
                                        // and rootContainer.
                                        return new ActivityCircularBinding(constraintLayout, autoCompleteTextView, frameLayout, listView, linearLayout, button, progressBar, textView, constraintLayout, scrollView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns missingId into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
