/*
 * Stand-in for the Unity Ads SDK banner (com.unity3d.services.banners): a plain view of the banner's
 * size whose load() reports the banner loaded, then shown, on the main thread.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Shows no ad. load() only sets the empty view's minimum size to the banner's dp size times screen
 * density, then reports loaded and shown, whereas the Unity banner fetches and displays an ad.
 */
public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerAdView);
    }

    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("Placement id is empty"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth((int) (size.getWidth() * density));
            setMinimumHeight((int) (size.getHeight() * density));
            listener.onBannerLoaded(this);
            listener.onBannerShown(this);
        });
    }
}
