/*
 * Wraps an inflated screen layout in a typed holder whose public final fields point at its text
 * views, a banner frame and a rate button. Either inflate overload builds the view tree and hands
 * it to bind, which finds each required child by id and builds the holder only when every lookup
 * succeeds. Callers may also call bind on a tree they inflated themselves, and getRoot returns the
 * same LinearLayout that was passed to bind.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;

public final class ActivityAboutAppBinding implements ViewBinding {
    public final TextView aboutMessage;
    public final TextView appInfoHeader;
    public final FrameLayout bannerContainer;
    public final TextView developersHeader;
    public final TextView developersNames;
    public final TextView disclaimerHeader;
    public final TextView disclaimerText;
    public final TextView privacyPolicyLink;
    public final Button rateButton;
    /**
     * The layout's top-level view, kept private and exposed only through getRoot; bind casts it to
     * LinearLayout, so any other root type fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView versionHeader;
    public final TextView versionInfo;

    /**
     * Private, so instances come only from bind, which passes every argument non-null after its
     * lookups.
     */
    private ActivityAboutAppBinding(LinearLayout rootView, TextView aboutMessage, TextView appInfoHeader, FrameLayout bannerContainer, TextView developersHeader, TextView developersNames, TextView disclaimerHeader, TextView disclaimerText, TextView privacyPolicyLink, Button rateButton, TextView versionHeader, TextView versionInfo) {
        this.rootView = rootView;
        this.aboutMessage = aboutMessage;
        this.appInfoHeader = appInfoHeader;
        this.bannerContainer = bannerContainer;
        this.developersHeader = developersHeader;
        this.developersNames = developersNames;
        this.disclaimerHeader = disclaimerHeader;
        this.disclaimerText = disclaimerText;
        this.privacyPolicyLink = privacyPolicyLink;
        this.rateButton = rateButton;
        this.versionHeader = versionHeader;
        this.versionInfo = versionInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container-derived layout parameters and is
     * attached nowhere.
     */
    public static ActivityAboutAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added with
     * addView and a null parent throws NullPointerException.
     */
    public static ActivityAboutAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps attachment under the caller's flag
        // while the inflater can still take layout parameters from the parent.
        View root = inflater.inflate(R.layout.activity_about_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs eleven lookups in a fixed order, from about_message to version_info; the first null
     * result ends the chain, and a view with the right id but the wrong class makes its cast throw
     * ClassCastException.
     */
    public static ActivityAboutAppBinding bind(View rootView) {
        // missingId is reassigned before every lookup, so on failure it holds the first absent id;
        // for example, a layout lacking rate_button leaves it at R.id.rate_button, and the two
        // version ids are never checked.
        int missingId = R.id.about_message;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.about_message);
        if (textView != null) {
            missingId = R.id.app_info_header;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.app_info_header);
            if (textView2 != null) {
                missingId = R.id.banner_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.banner_container);
                if (frameLayout != null) {
                    missingId = R.id.developers_header;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.developers_header);
                    if (textView3 != null) {
                        missingId = R.id.developers_names;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.developers_names);
                        if (textView4 != null) {
                            missingId = R.id.disclaimer_header;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.disclaimer_header);
                            if (textView5 != null) {
                                missingId = R.id.disclaimer_text;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.disclaimer_text);
                                if (textView6 != null) {
                                    missingId = R.id.privacy_policy_link;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_policy_link);
                                    if (textView7 != null) {
                                        missingId = R.id.rate_button;
                                        Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.rate_button);
                                        if (button != null) {
                                            missingId = R.id.version_header;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.version_header);
                                            if (textView8 != null) {
                                                missingId = R.id.version_info;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, R.id.version_info);
                                                if (textView9 != null) {
                                                    // Reached only when all eleven lookups succeeded,
                                                    // and this is where a root that is not a
                                                    // LinearLayout fails its cast.
                                                    return new ActivityAboutAppBinding((LinearLayout) rootView, textView, textView2, frameLayout, textView3, textView4, textView5, textView6, textView7, button, textView8, textView9);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here, and the message gives the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
