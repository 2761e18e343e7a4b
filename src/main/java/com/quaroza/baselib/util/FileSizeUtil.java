/*
 * Formats byte counts as human-readable sizes with 1024-based units in three ways. The first is a
 * fixed-scale KB/MB/GB string built from truncated decimal digits. The second is a DecimalFormat
 * pattern string. The third is a FormattedSize object holding the chosen unit and the scaled
 * value. The pattern formatter uses Locale.US symbols, so its decimal separator is a dot whatever
 * the device locale.
 */
package com.quaroza.baselib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FileSizeUtil {

    public static final long BYTE = 1;
    public static final long KILOBYTE = BYTE * 1024;
    public static final long MEGABYTE = KILOBYTE * 1024;
    public static final long GIGABYTE = MEGABYTE * 1024;
    public static final long TERABYTE = GIGABYTE * 1024;

    private static String formatWithScale(long size, int scale) {
        // Negative sizes come back as plain numbers, 1 to 1023 bytes report as "< 1 KB", and zero
        // falls through every range to "0 KB".
        if (size < 0) {
            return String.valueOf(size);
        } else if (size > 0 && size < 1024) {
            return "< 1 KB";
        } else if (size >= 1024 && size < MEGABYTE) {
            long tmp3, tmp2, tmp1;
            // Derives the first three decimal digits of size/1024 by repeatedly taking the
            // remainder times ten, which truncates instead of rounding. For example, 1536 bytes
            // leaves remainder 512 and gives digits 5, 0 and 0, so the text "1.500" is then
            // rounded by BigDecimal to the requested scale.
            tmp1 = (size % KILOBYTE) * 10;
            tmp2 = (tmp1 % KILOBYTE) * 10;
            tmp3 = (tmp2 % KILOBYTE);
            tmp1 /= KILOBYTE;
            tmp2 /= KILOBYTE;
            tmp3 = (tmp3 * 10) / KILOBYTE;
            // ROUND_HALF_UP rounds the three-digit text to scale places; with scale 1, "1.550"
            // becomes "1.6KB", with no space before the unit.
            return String.format("%sKB", new BigDecimal((size / KILOBYTE) + "." + tmp1 + tmp2 + tmp3).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        } else if (size >= MEGABYTE && size < GIGABYTE) {
            long tmp3, tmp2, tmp1;
            tmp1 = (size % MEGABYTE) * 10;
            tmp2 = (tmp1 % MEGABYTE) * 10;
            tmp3 = (tmp2 % MEGABYTE);
            tmp1 /= MEGABYTE;
            tmp2 /= MEGABYTE;
            tmp3 = (tmp3 * 10) / MEGABYTE;
            return String.format("%sMB", new BigDecimal((size / MEGABYTE) + "." + tmp1 + tmp2 + tmp3).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        } else if (size >= GIGABYTE) {
            long tmp3, tmp2, tmp1;
            tmp1 = (size % GIGABYTE) * 10;
            tmp2 = (tmp1 % GIGABYTE) * 10;
            tmp3 = (tmp2 % GIGABYTE);
            tmp1 /= GIGABYTE;
            tmp2 /= GIGABYTE;
            tmp3 = (tmp3 * 10) / GIGABYTE;
            return String.format("%sGB", new BigDecimal((size / GIGABYTE) + "." + tmp1 + tmp2 + tmp3).setScale(scale, BigDecimal.ROUND_HALF_UP).toString());
        } else {
            return "0 KB";
        }
    }

    private static String formatWithPattern(long sizeBytes, String pattern) {
        String unit = null;
        float size;
        // Values under 1024 stay in bytes with the suffix "B". Larger values are divided by 1024
        // up to two more times, so 3,145,728 bytes becomes 3.0 with "MB".
        if(sizeBytes >= 1024){
            size = (float) (sizeBytes/1024.0);
            if(size >= 1024){
                size /= 1024;
                unit = "MB";
            }else{
                unit = "KB";
            }
            // A KB-range value is below 1024 by this point, so only an MB value can step up, and
            // GB is the largest unit produced.
            if(size >= 1024){
                size /= 1024;
                unit = "GB";
            }
        }else{
            size = sizeBytes;
        }
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        StringBuilder ret = new StringBuilder(df.format(size));
        if(unit != null){
            ret.append(unit);
        }else{
            ret.append("B");
        }
        return ret.toString();
    }

    /**
     * Example: 1536 bytes formats as "1.50KB".
     */
    public static String formatTwoDecimals(long sizeBytes) {
        return formatWithPattern(sizeBytes, "#0.00");
    }

    public static String formatOneDecimal(long sizeBytes) {
        return formatWithPattern(sizeBytes, "#0.0");
    }

    public static FormattedSize toSizeInfo(long sizeBytes) {
        FormattedSize fs = new FormattedSize();
        fs.sizeBytes = sizeBytes;
        // The largest matching threshold picks the unit, so exactly 1,048,576 bytes yields MB with
        // displayValue 1.0.
        if (sizeBytes >= GIGABYTE) {
            fs.unit = "GB";
            fs.displayValue = sizeBytes / (float) GIGABYTE;
        } else if (sizeBytes >= MEGABYTE) {
            fs.unit = "MB";
            fs.displayValue = sizeBytes / (float) MEGABYTE;
        } else if (sizeBytes >= KILOBYTE) {
            fs.unit = "KB";
            fs.displayValue = sizeBytes / (float) KILOBYTE;
        } else {
            fs.unit = "B";
            fs.displayValue = sizeBytes;
        }
        return fs;
    }
}
