/*
 * Unpacks a packed RGB int into separate red, green and blue channel values, each 0 to 255.
 */
package com.quaroza.baselib.util;

public final class ColorUtils {

    // rgb[0]=>R, [1]=>G, [2]=>B
    private static int[] splitRgb(int rgb) {
        // Example: 0x12AB34 gives 0x12, 0xAB and 0x34, and any alpha byte above the blue, green
        // and red bytes is masked away.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = (rgb) & 0xFF;
        return new int[]{r, g, b};
    }
}
