/*
 * Gives typed access to a layout rooted in a CoordinatorLayout that holds a floating action button
 * and a RecyclerView. The inflate overloads create the tree and pass it to bind, which checks both
 * required children before it builds the holder.
 */
package com.app.electricityutilitywestbengal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.electricityutilitywestbengal.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityCalendarPreviewBinding implements ViewBinding {
    /**
     * Same object as rootView, since bind passes the cast root for both arguments.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fabDownloadShare;
    public final RecyclerView pdfRecyclerView;
    private final CoordinatorLayout rootView;

    private ActivityCalendarPreviewBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorLayout, FloatingActionButton fabDownloadShare, RecyclerView pdfRecyclerView) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.fabDownloadShare = fabDownloadShare;
        this.pdfRecyclerView = pdfRecyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCalendarPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is then added through
     * addView.
     */
    public static ActivityCalendarPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_calendar_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCalendarPreviewBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException even when both children exist.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        // Looks up fabDownloadShare and then pdfRecyclerView; missingId tracks the one being
        // tried, so a layout lacking only the list reports pdfRecyclerView.
        int missingId = R.id.fabDownloadShare;
        FloatingActionButton fabDownloadShare = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fabDownloadShare);
        if (fabDownloadShare != null) {
            missingId = R.id.pdfRecyclerView;
            RecyclerView pdfRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pdfRecyclerView);
            if (pdfRecyclerView != null) {
                return new ActivityCalendarPreviewBinding((CoordinatorLayout) rootView, coordinatorLayout, fabDownloadShare, pdfRecyclerView);
            }
        }
        // Reports the first absent child by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
