/*
 * Shows the loaded interstitial one second after loading, but only while the adapter's activity is
 * not finishing and the ad reference is non-null.
 */
package com.velmetor.cleaner.media;

final class ShowAdTask implements Runnable
{
    final OpenFileInterstitialAdListener listener;

    ShowAdTask (OpenFileInterstitialAdListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        if (!listener.task.owner.activity.isFinishing() && listener.ad != null)
        {
            listener.ad.show();
        }
    }
}
