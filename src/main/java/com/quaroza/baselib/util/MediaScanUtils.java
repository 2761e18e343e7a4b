/*
 * Asks the Android media store to pick up files, with the approach chosen by platform version.
 * From KitKat on, scanMediaFile runs a MediaScannerConnection scan limited to image and video
 * types, while below KitKat refreshMediaStore broadcasts MEDIA_MOUNTED for the primary and
 * secondary storage. HostProxyManager.checkHostProxy is called after a scan finishes or after each
 * broadcast is sent, and any exception is printed and swallowed.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;

import java.io.File;

/**
 * 媒体库操作类
 *
 */

public final class MediaScanUtils {

    /**
     * 根据文件名 获取文件类型
     * 只关注于音乐、视频、照片的判断
     * @param file 文件
     * @return 类型
     */
    private static String getMimeType(File file) {
        String type = "*";
        String fName = file.getName();
        /* 获取扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1).toLowerCase();
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf")
                || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4") || end.equals("m4v")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        }
        type += "/*";
        return type;
    }


    /**
     * 通知媒体库更新文件夹
     * API 19 及以上使用 MediaScannerConnection 接口扫描，以下版本不做处理
     *
     * @param context 上下文
     * @param folderName 文件夹，为空时扫描外部存储根目录
     */
    public static void scanMediaFile(Context context, String folderName) {

        try {
            // Below KitKat nothing is done here; refreshMediaStore covers those versions.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {

            } else {
                if (TextUtils.isEmpty(folderName)) {
                    folderName = Environment.getExternalStorageDirectory().getPath();
                }
                // The scanned types come from MEDIA_FILTER, and MediaScanListener is called when
                // the scan finishes.
                MediaScannerConnection.scanFile(context, new String[]{
                        folderName}, MEDIA_FILTER, new MediaScanListener());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新媒体库
     *
     * @param context 上下文
     */
    public static void refreshMediaStore(Context context) {
        try {
            // From KitKat on, this method does nothing.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                sendRefresh14_19(context, null);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    // 4.4 以下通过 MEDIA_MOUNTED 广播强制刷新外部存储与第二存储卡
    private static void sendRefresh14_19(Context context, String folder) {
        // folder is appended directly to the storage path, so it should begin with its own
        // separator, for example "/DCIM".
        String path = Environment.getExternalStorageDirectory() + ((TextUtils.isEmpty(folder)) ? "" : folder);
        Intent i = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path));
        context.sendBroadcast(i);

        HostProxyManager.checkHostProxy();

        path = StorageUtils.getSecondaryStoragePath() + ((TextUtils.isEmpty(folder)) ? "" : folder);
        if (path != null && !path.equals("")) {
            i = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path));
            context.sendBroadcast(i);
            HostProxyManager.checkHostProxy();
        }
    }

    private final static String[] MEDIA_FILTER = new String[]{"image/*", "video/*"};
}
