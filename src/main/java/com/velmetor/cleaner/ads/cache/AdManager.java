/*
 * Singleton entry point that fans ad work for a position out to two providers, AdMob then
 * Facebook, on worker threads. preloadAd starts one PreloadThread to fill the cache. getAd starts
 * one PrefetchThread per provider and records the listener for the position, so PreloadCallback
 * can forward clicks to it. Both do nothing while the user is still inside the new-user window.
 */
package com.velmetor.cleaner.ads.cache;

import com.base.config.remote.RemoteConfig;
import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.ads.admob.AdmobNativeLoader;
import com.velmetor.cleaner.ads.facebook.FacebookAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AdManager {
    /**
     * Positions 1 to 3 select placement lists in AdPlacements, and other values yield empty lists.
     */
    public static final int POSITION_SPONSOR = 1;
    public static final int POSITION_RESULT = 2;
    public static final int POSITION_APPLOCK = 3;
    static final String TAG = "d";
    private static volatile AdManager instance;
    /**
     * Holds one listener per position. getAd clears the map first, so only the listener from the
     * latest getAd call is kept.
     */
    HashMap<Integer, AdEventListener> callbacks = new HashMap();
    /**
     * Cover URLs already downloaded, added by DownloadCallback so that PreloadCallback skips them.
     */
    HashSet<String> loadedImageUrls = new HashSet();
    ArrayList<NativeAdLoader> providers = new ArrayList();

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private AdManager() {
        this.providers.add(new AdmobNativeLoader());
        this.providers.add(new FacebookAdLoader());
        this.loadedImageUrls.clear();
    }

    public final void preloadAd(int adPosition) {
        // New users are spared from ads for a configured number of hours after first launch
        if (System.currentTimeMillis() - AppPreferences.Settings2.UserState.getFirstTime() > ((long) ((RemoteConfig.AdConfig.getNewUserHours() * 60) * 60)) * 1000) {
            new PreloadThread(this, "preload ad thread", adPosition).start();
            return;
        }
        HostProxyManager.checkHostProxy();
    }

    public final void getAd(int adPosition, AdEventListener listener) {
        // Same window test as preloadAd. With getNewUserHours of 24 the limit is 24*60*60 = 86,400
        // seconds, times 1000 = 86,400,000 ms since first launch.
        if (System.currentTimeMillis() - AppPreferences.Settings2.UserState.getFirstTime() > ((long) ((RemoteConfig.AdConfig.getNewUserHours() * 60) * 60)) * 1000) {
            this.callbacks.clear();
            HostProxyManager.checkHostProxy();
            Iterator it = this.providers.iterator();
            while (it.hasNext()) {
                new PrefetchThread(this, "get ad thread", (NativeAdLoader) it.next(), adPosition, listener).start();
            }
            this.callbacks.put(Integer.valueOf(adPosition), listener);
            return;
        }
        HostProxyManager.checkHostProxy();
    }
}
