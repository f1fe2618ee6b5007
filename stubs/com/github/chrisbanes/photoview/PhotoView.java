/*
 * Stand-in for PhotoView under its newer package name (com.github.chrisbanes.photoview), which no registry
 * here serves: it hands on to the served PhotoView 1.2.4 library (uk.co.senab.photoview), which does the
 * zooming and panning.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
