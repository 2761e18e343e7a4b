/*
 * Holds a size's raw byte count, its value scaled to a display unit and that unit's label, as
 * filled in by FileSizeUtil.toSizeInfo. It formats the scaled value with US decimal symbols.
 */
package com.quaroza.baselib.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FormattedSize {
    public float sizeBytes;
    public float displayValue;
    public String unit;

    private String formatDefault() {
        DecimalFormat f = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return f.format(displayValue);
    }

    public final String formatAdaptive() {
        DecimalFormat f;
        // Precision depends on the raw byte count: one decimal below 1,048,576,000, none from
        // there up to 1,073,741,824, and two from that point up. For example, 1,060,000,000 bytes
        // shows about 1010.9 MB as "1011".
        if (sizeBytes < 1048576000) {
            f = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));
        } else if (sizeBytes < 1073741824) {
            f = new DecimalFormat("#0", DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            f = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        }
        return f.format(displayValue);
    }
}
