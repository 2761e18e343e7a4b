/*
 * Classifies a path as image or video by its extension, looked up in two fixed sets that the
 * static initializer fills once when the class loads.
 */
package com.velmetor.cleaner.media;

import java.util.HashSet;
import java.util.Locale;

public final class MediaTypes {
    private static HashSet<String> imageExtensions = new HashSet<>();
    private static HashSet<String> videoExtensions = new HashSet<>();

    static {
        imageExtensions.add("JPEG");
        imageExtensions.add("JPG");
        imageExtensions.add("PNG");
        imageExtensions.add("GIF");
        imageExtensions.add("BMP");

        videoExtensions.add("MP4");
        videoExtensions.add("MPG");
        videoExtensions.add("MPEG");
        videoExtensions.add("MPE");
        videoExtensions.add("MKV");
        videoExtensions.add("AVI");
        videoExtensions.add("M4V");
        videoExtensions.add("3GP");
        videoExtensions.add("WMV");
        videoExtensions.add("RMVB");
        videoExtensions.add("RM");
        videoExtensions.add("ASF");
        videoExtensions.add("M4U");
        videoExtensions.add("M4V");
        videoExtensions.add("MOV");
        videoExtensions.add("FLV");
        videoExtensions.add("SWF");
    }

    public static boolean isImage(String path) {
        // Takes everything after the last dot and upper-cases it with Locale.ROOT, so the device
        // locale cannot change the match; "clip.Mp4" gives "MP4". With no dot, lastIndexOf returns
        // -1 and the whole string is used, so "mp4" alone also matches; a trailing dot yields an
        // empty string that matches nothing.
        String extension = path.substring(path.lastIndexOf(".") + 1, path.length()).toUpperCase(Locale.ROOT);
        return imageExtensions.contains(extension);
    }

    public static boolean isVideo(String path) {
        // Same extension rule as isImage, checked against the video set.
        String extension = path.substring(path.lastIndexOf(".") + 1, path.length()).toUpperCase(Locale.ROOT);
        return videoExtensions.contains(extension);
    }
}
