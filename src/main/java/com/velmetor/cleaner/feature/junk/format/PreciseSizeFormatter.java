/*
 * Always two decimals, with grouping: 1234.5f gives "1,234.50", and 0.5f gives ".50" with no
 * leading zero.
 */
package com.velmetor.cleaner.feature.junk.format;

import java.text.DecimalFormat;

public final class PreciseSizeFormatter implements SizeFormatter {
	private final DecimalFormat formatter = new DecimalFormat("##,###,###.00");

	@Override
	public final String formatSize(String prefix, String postfix, float size) {
		return prefix + formatter.format(size) + postfix;
	}
}
