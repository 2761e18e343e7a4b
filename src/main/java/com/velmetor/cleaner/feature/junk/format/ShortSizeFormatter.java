/*
 * One decimal, no grouping and an optional integer part, so 3.14f gives "3.1" and 0.5f gives ".5".
 */
package com.velmetor.cleaner.feature.junk.format;

import java.text.DecimalFormat;

public final class ShortSizeFormatter implements SizeFormatter {
	private final DecimalFormat formatter = new DecimalFormat("#.0");

	@Override
	public final String formatSize(String prefix, String postfix, float size) {
		return prefix + formatter.format(size) + postfix;
	}
}
