/*
 * Formats the size with US grouping and up to three fraction digits, so 1234.5f gives "1,234.5".
 */
package com.velmetor.cleaner.feature.junk.format;

import java.text.NumberFormat;
import java.util.Locale;

public final class LocaleSizeFormatter implements SizeFormatter {
	@Override
	public final String formatSize(String prefix, String postfix, float size) {
		return prefix + NumberFormat.getNumberInstance(Locale.US).format(size) + postfix;
	}
}
