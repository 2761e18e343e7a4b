/*
 * Runs one step of opening a vault file, chosen by action. Action 0 shows a progress dialog that
 * cannot be cancelled. Action 1 dismisses that dialog and sends the file either through the player
 * chooser or straight to action 2, then clears the adapter's opening flag under its lock. Action 2
 * starts the built-in player or an external one according to playerChoice. The steps share the
 * adapter's progressDialog, playerChoice and opening fields rather than any state of their own.
 */
package com.velmetor.cleaner.media;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.IntentUtils;
import com.quaroza.baselib.util.MediaFileUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.image.videoplayer.VideoPlayerActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.io.File;

final class OpenFileTask implements Runnable
{
    final int action;
    /**
     * Holds a Long file size for action 0 and the file path String for actions 1 and 2; null skips
     * the work that depends on it.
     */
    final Object payload;
    final String videoName;
    final PrivateMediaAdapter owner;

    OpenFileTask(
            PrivateMediaAdapter ownerActivity,
            int action,
            Object payload,
            String videoName)
    {
        this.owner = ownerActivity;
        this.action = action;
        this.payload = payload;
        this.videoName = videoName;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                // An existing dialog is dismissed and then reused rather than replaced, so one
                // instance serves every open.
                if (owner.progressDialog != null)
                {
                    owner.progressDialog.dismiss();
                }
                else
                {
                    owner.progressDialog = new ProgressDialog(owner.activity);
                }

                owner.progressDialog.setTitle(
                        owner.activity.getString(R.string.opening_the_file));
                if (payload != null)
                {
                    // The cast unboxes through Long, so any other type in payload, even an
                    // Integer, throws ClassCastException.
                    final long fileSize = (long) payload;
                    StringBuilder sb = new StringBuilder();
                    // Worked example: 26214400 bytes (25 MB) divided by 10485760 gives 2 s by
                    // integer division, and any file under 10 MB shows 0 s.
                    sb.append(owner.activity.getString(R.string.public_file_size))
                            .append(FileSizeUtil.formatOneDecimal(fileSize)).append('\n');
                    // estimated at about 10 MB per second
                    sb.append(owner.activity.getString(R.string.public_estimated_time))
                            .append(fileSize / (10 * 1024 * 1024)).append(" s");
                    owner.progressDialog.setMessage(sb.toString());
                }
                owner.progressDialog.setCancelable(false);
                owner.progressDialog.setCanceledOnTouchOutside(false);
                // For a finishing activity the dialog is configured but not shown.
                if (!owner.activity.isFinishing())
                {
                    owner.progressDialog.show();
                }
                break;

            case 1:
            {
                if (owner.progressDialog != null)
                {
                    // The dialog is dismissed only while the activity is alive and the dialog is
                    // visible.
                    if (!owner.activity.isFinishing() && owner.progressDialog.isShowing())
                    {
                        owner.progressDialog.dismiss();
                    }
                }
                if (payload != null)
                {
                    String filePath = (String) payload;
                    if (MediaFileUtils.isSupportedMedia(filePath))
                    {
                        // Supported media lets the user pick the player; its confirm posts action 2.
                        owner.showPlayerChooser(filePath, videoName);
                    }
                    else
                    {
                        // Files that are not supported media skip the chooser and go to action 2
                        // with whatever playerChoice was set last.
                        owner.postResult(2, filePath, videoName);
                    }
                }
                // The flag is cleared even when payload is null, so a later open is not blocked.
                synchronized (owner.lock)
                {
                    owner.opening = Boolean.FALSE;
                }
                break;
            }

            case 2:
                if (payload != null)
                {
                    final String filePath = (String) payload;
                    if (owner.playerChoice == 0)
                    {
                        Intent playVideoIntent = new Intent(
                                owner.activity, VideoPlayerActivity.class);
                        playVideoIntent.putExtra(
                                "VIDEO_PATH", filePath);
                        playVideoIntent.putExtra(
                                "VIDEO_NAME", videoName);
                        owner.activity.startActivity(playVideoIntent);
                        AnalyticsTracker.getInstance().logFields("feature", "mediaplayer", "buildin");
                    }
                    else if (owner.playerChoice == 1)
                    {
                        Intent videoPlayer = new Intent();
                        videoPlayer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        videoPlayer.setAction(Intent.ACTION_VIEW);
                        videoPlayer.setDataAndType(Uri.fromFile(new File(filePath)), "video/*");
                        IntentUtils.startActivityForResult(owner.activity, videoPlayer, 1);
                        AnalyticsTracker.getInstance().logFields("feature", "mediaplayer", "others");
                        // An interstitial is requested only on the external-player path; its
                        // listener shows it one second after it loads.
                        final InterstitialAd interstitialAd = new InterstitialAd(ContextHolder.getContext());
                        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                        interstitialAd.setAdListener(new OpenFileInterstitialAdListener(this, interstitialAd));
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
                break;
        }
    }
}
