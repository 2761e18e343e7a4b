/*
 * Shows one native ad inside a ViewGroup supplied by the caller. loadAd clears the current ad and
 * asks AdManager for one through a fresh AdLoadListener. That listener claims the first loaded ad
 * under the shared lock and posts InflateAdRunnable to the main looper, which calls inflateAdView.
 * showCachedAd instead takes the first cached Facebook ad for the last loaded position and
 * inflates it at once. inflateAdView picks layouts from the ad type and the callback's style,
 * fills and binds the views, and registers the wrapper with the ad; release later unregisters it
 * and recycles the image views.
 */
package com.velmetor.cleaner.ads.cache;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.quaroza.baselib.debug.DebugUtils;
import com.quaroza.baselib.util.ImageUtils;
import com.quaroza.baselib.util.ScreenUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.ads.AdLogger;
import com.velmetor.cleaner.view.MarketStarView;
import com.velmetor.cleaner.view.NetImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告View的加载控制器，和AdManager对应
 */
public final class AdViewController {
    /**
     * Layout styles compared with AdViewCallback.getLayoutStyle() in inflateAdView; any other
     * value falls back to the normal content layout.
     */
    public static final int STYLE_BIG = 1;
    public static final int STYLE_NORMAL = 2;
    public static final int STYLE_SMART = 3;
    public static final int STYLE_TRANSPARENT = 4;
    private static final String TAG = "AdLoaderPool";
    /**
     * The ad to show, read and written only inside synchronized(lock); null means no ad has been
     * claimed yet, so the next loaded ad may take the slot.
     */
    private NativeAdContent currentAd;
    /**
     * Parent the ad layouts are inflated into, set by loadAd; inflateAdView assumes it is
     * non-null.
     */
    private ViewGroup container;
    /**
     * The ad position of the last loadAd; showCachedAd looks in its placements.
     */
    private int placement;
    /**
     * Optional; when null, inflateAdView uses the big content layout and skips cover resizing, and
     * load failures and clicks are not reported.
     */
    private AdViewCallback callback;


    /**
     * Guards currentAd and coverViews between the controller and its AdLoadListener callbacks,
     * which may arrive on another thread.
     */
    private Object lock = new Object();
    /**
     * 这个用来回收一些自己控制的图片View
     */
    private ArrayList<NetImageView> coverViews = new ArrayList<>();

    public AdViewController() {
    }

    /**
     * Set this before an ad is inflated, or the layout style and width ratio are not applied.
     */
    public final void setCallback(AdViewCallback callback) {
        this.callback = callback;
    }

    /**
     * 清除当前广告，并通过AdManager请求指定广告位的广告
     */
    public final void loadAd(int placement, ViewGroup viewGroup) {
        // Container and placement are stored even when the container is null, so a later
        // showCachedAd sees this placement but returns early on the null container.
        this.container = viewGroup;
        this.placement = placement;
        if (container == null) {
            return;
        }
        // Clearing currentAd reopens the slot, because AdLoadListener.onAdLoaded claims an ad only
        // while currentAd is null.
        synchronized (lock) {
            currentAd = null;
        }
        // Each load gets its own AdLoadListener, so its pending-request count starts from zero.
        AdManager.getInstance().getAd(placement, new AdLoadListener(this));
    }

    /**
     * 这个方法就只在当前的缓存当中查找，如果找到可用的加载进来
     */
    public final void showCachedAd() {
        // Needs an earlier loadAd with a non-null container; the placement stored there picks
        // which Facebook ids are searched.
        if (container == null) {
            return;
        }
        // The Facebook placements of the loaded position are checked in list order. The first
        // cached hit is shown, its impression is logged, and it is removed from the cache so it is
        // not shown twice.
        ArrayList<String> placements = AdPlacements.FacebookPlacements.getFacebookPlacementIds(placement);
        if (placements.size() > 0) {
            for (String key : placements) {
                CachedAd ad = AdCache.getInstance().get(key);
                if (ad != null) {
                    DebugUtils.logd();
                    synchronized (lock) {
                        currentAd = ad;
                    }
                    // Called directly on the caller's thread, unlike the posted path in
                    // AdLoadListener, so showCachedAd must run on the main thread because it
                    // touches views.
                    inflateAdView();
                    AdLogger.logImpression(ad.key);
                    AdCache.getInstance().remove(ad.key);
                    break;
                }
            }
        }
    }

    final void inflateAdView() {
        // Views are removed before the null check, so a call with no current ad leaves the
        // container empty.
        container.removeAllViews();
        synchronized (lock) {
            if (currentAd == null) {
                return;
            }
            DebugUtils.logd();
            // Drops the previous ad's image views from the list without recycling them; release is
            // what recycles the list.
            coverViews.clear();

            String headline = currentAd.getTitle();
            String body = currentAd.getBody();
            String callToAction = currentAd.getCallToAction();
            String coverUrl = currentAd.getCoverUrl();
            String iconUrl = currentAd.getIconUrl();
            double coverRatio = currentAd.getCoverRatio();
            double starRating = currentAd.getStarRating();
            // 根据广告类型加载外层布局，类型2为Admob
            if (currentAd.getAdType() == 2) {
                // For Admob ads the outer layout's wrapper must be the matching Admob ad view
                // class, because the wrapper is cast to it further down.
                if (currentAd.isAppInstallAd()) {
                    LayoutInflater.from(container.getContext()).inflate(R.layout.ad_layout_admob_install, container);
                } else {
                    LayoutInflater.from(container.getContext()).inflate(R.layout.ad_layout_abmob_content, container);
                }
            } else {
                LayoutInflater.from(container.getContext()).inflate(R.layout.ad_layout_normal_wrapper, container);
            }


            // 实例化广告显示布局
            View layout;
            // The callback's style chooses the inner layout: no callback gives the big layout, and
            // an unknown style gives the normal one.
            if (callback != null) {
                if (callback.getLayoutStyle() == STYLE_NORMAL) {
                    // Inflated without a parent; wrapper.addView attaches it below.
                    layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_content_normal_layout, null);
                } else if (callback.getLayoutStyle() == STYLE_BIG) {
                    layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_content_big_layout, null);
                } else if (callback.getLayoutStyle() == STYLE_SMART) {
                    layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_content_smart_layout, null);
                } else if (callback.getLayoutStyle() == STYLE_TRANSPARENT) {
                    layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_transparent_layout, null);
                } else {
                    layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_content_normal_layout, null);
                }
            } else {
                layout = LayoutInflater.from(container.getContext()).inflate(R.layout.ad_content_big_layout, null);
            }

            // ad_content_wrapper comes from the outer layout just inflated; every outer layout
            // must contain it, or addView throws a NullPointerException.
            ViewGroup wrapper = container.findViewById(R.id.ad_content_wrapper);
            wrapper.addView(layout);
            wrapper.setVisibility(View.VISIBLE);

            AdViewHolder holder = new AdViewHolder();
            holder.coverImage = wrapper.findViewById(R.id.coverIv);
            holder.iconImage = wrapper.findViewById(R.id.iconIv);
            holder.titleText = wrapper.findViewById(R.id.titleTv);
            holder.bodyText = wrapper.findViewById(R.id.subtitleTv);
            holder.actionButton = wrapper.findViewById(R.id.btn);
            holder.ratingView = wrapper.findViewById(R.id.rating);
            // Both views are tracked even when null; release skips null entries.
            coverViews.add(holder.coverImage);
            coverViews.add(holder.iconImage);

            if (currentAd.getAdType() == 2) {
                if (currentAd.isAppInstallAd()) {
                    bindInstallAdViews(holder, (NativeAppInstallAdView) wrapper);
                } else {
                    bindContentAdViews(holder, (NativeContentAdView) wrapper);
                }
            }

            // Cover, title, body and button are used without null checks, so every content layout
            // must define coverIv, titleTv, subtitleTv and btn; only the icon may be missing.
            holder.coverImage.loadUrl(coverUrl);
            holder.titleText.setText(headline);
            holder.bodyText.setText(body);
            if (holder.iconImage != null) {
                holder.iconImage.loadUrl(iconUrl);
            }
            holder.actionButton.setText(callToAction);
            // The rating view is touched only for a positive rating; otherwise it keeps the
            // visibility its layout gives it.
            if (starRating > 0) {
                holder.ratingView.setVisibility(View.VISIBLE);
                holder.ratingView.reset();
                holder.ratingView.setRating(starRating);
            }

            // 如果有提供宽度比例，按比例调整封面图片宽高
            if (callback != null) {
                // Resizing applies only when both the width ratio and the cover's width/height
                // ratio lie strictly between 0 and 1, that is, for portrait covers. Example:
                // screen 1080, ratio 0.8 and coverRatio 0.5 give width 864 and height 1728.
                float ratio = callback.getImageWidthRatio();
                if (ratio < 1 && ratio > 0) {
                    double imageRatio = coverRatio;
                    if (imageRatio < 1 && imageRatio > 0) {
                        int screenWidth = ScreenUtils.getScreenWidth();
                        int imageWidth = (int) (screenWidth * ratio);
                        int height = (int) (imageWidth / imageRatio);
                        DebugUtils.logd();
                        ImageUtils.setImageSize(holder.coverImage, imageWidth, height);
                    }
                }
            }

            // 如果是smart类型(3)，使用我们自己的点击。
            if (currentAd.getAdType() == 3) {
                wrapper.setOnClickListener(new AdContainerClickListener(this));
                holder.actionButton.setOnClickListener(new AdButtonClickListener(this));
            }

            // Hands the filled wrapper to the ad; for FacebookNativeAd this registers it with the
            // SDK for interaction, and release undoes it through unregisterView.
            currentAd.registerView(wrapper);

            if (callback != null) {
                // Runs while lock is still held, so the callback must not wait on another thread
                // that needs this lock.
                callback.onAdViewReady();
            }
        }
    }

    /**
     * 绑定Admob安装类广告显示
     */
    private static void bindInstallAdViews(AdViewHolder adHolder, NativeAppInstallAdView adView) {
        if (adView == null) {
            return;
        }
        // Tells the Admob view which child plays each install-ad role, including the star rating.
        adView.setImageView(adHolder.coverImage);
        adView.setIconView(adHolder.iconImage);
        adView.setHeadlineView(adHolder.titleText);
        adView.setBodyView(adHolder.bodyText);
        adView.setCallToActionView(adHolder.actionButton);
        adView.setStarRatingView(adHolder.ratingView);
    }

    /**
     * 绑定Admob内容类广告显示
     */
    private static void bindContentAdViews(AdViewHolder adHolder, NativeContentAdView adView) {
        if (adView == null) {
            return;
        }
        // Content ads use the icon view as the logo and have no star-rating role.
        adView.setImageView(adHolder.coverImage);
        adView.setLogoView(adHolder.iconImage);
        adView.setHeadlineView(adHolder.titleText);
        adView.setBodyView(adHolder.bodyText);
        adView.setCallToActionView(adHolder.actionButton);
    }

    /**
     * Unregisters the current ad and recycles each tracked image view; currentAd and coverViews
     * keep their values afterwards.
     */
    public final void release() {
        synchronized (lock) {
            if (currentAd != null) {
                if (container != null) {
                    container.findViewById(R.id.ad_content_wrapper);
                }
                currentAd.unregisterView();
            }
            if (coverViews != null) {
                // An entry is null when the content layout has no iconIv, so null entries are
                // skipped.
                for (NetImageView netImageView : coverViews) {
                    if (netImageView != null) {
                        netImageView.recycle();
                    }
                }
            }
        }
    }

    /**
     * 广告View控制回调
     */
    public interface AdViewCallback {

        /**
         * Called at the end of inflateAdView, after the views are filled and registered, with the
         * controller's lock held.
         */
        void onAdViewReady();

        /**
         * Called by AdLoadListener when its pending count drops to zero, that is, when every
         * counted request has reported an error.
         */
        void onAdLoadFailed();

        /**
         * 点击回调，可以在这里统计
         */
        void onAdClicked();

        /**
         * 返回宽度比例，可以是为屏幕宽度的比例
         *
         * @return <=1.0 大于0时才有作用
         */
        float getImageWidthRatio();

        /**
         * 获取布局格式
         */
        int getLayoutStyle();
    }

    /**
     * 广告View
     */
    private final class AdViewHolder {
        /**
         * iconImage may be null depending on the content layout; the other fields are expected to
         * be present.
         */
        NetImageView coverImage;
        NetImageView iconImage;

        TextView titleText;
        TextView bodyText;
        Button actionButton;
        MarketStarView ratingView;
    }

    /**
     * Receives loader events for one loadAd call and reaches the controller through a weak
     * reference, so a pending request does not keep a discarded controller reachable.
     */
    static final class AdLoadListener implements AdEventListener {
        /**
         * 计算请求的数量，如果已经都失败了，那么可以显示无广告占位图
         */
        private AtomicInteger pendingRequests = new AtomicInteger(0);
        private WeakReference<AdViewController> controllerRef;

        public AdLoadListener(AdViewController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public final void onAdRequested(String placement) {
            pendingRequests.addAndGet(1);
            DebugUtils.logd();
        }

        @Override
        public final void onAdLoaded(CachedAd ad) {
            DebugUtils.logd();
            AdViewController controller = controllerRef.get();
            // The controller has been collected, so there is nothing to show.
            if (controller == null) {
                return;
            }
            synchronized (controller.lock) {
                // Only an ad arriving while the slot is empty is taken; later ones are ignored
                // here and stay in AdCache, where FacebookAdListener put them.
                if (controller.currentAd == null && ad != null) {
                    controller.currentAd = ad;
                    // Loader callbacks may arrive off the main thread, so inflation is posted to
                    // the main looper; InflateAdRunnable's inflateAdView reads currentAd again
                    // under the lock when it runs.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new InflateAdRunnable(this, controller));
                    // The impression is logged and the ad is removed from the cache as soon as it
                    // is claimed, before its views exist, so neither fetchAd nor showCachedAd
                    // finds it again.
                    AdLogger.logImpression(ad.key);
                    AdCache.getInstance().remove(ad.key);
                }
            }
        }

        @Override
        public final void onAdError(String placement, int code, String error) {
            DebugUtils.logd();
            AdViewController controller = controllerRef.get();
            if (controller != null && controller.callback != null) {
                // The count is decremented only when both the controller and the callback exist;
                // reaching zero means every counted request failed.
                if (pendingRequests.decrementAndGet() == 0) {
                    controller.callback.onAdLoadFailed();
                }
            }
        }

        @Override
        public final void onAdClicked(String placement) {
            DebugUtils.logd();
            AdViewController controller = controllerRef.get();
            if (controller != null && controller.callback != null) {
                controller.callback.onAdClicked();
            }
        }
    }
}
