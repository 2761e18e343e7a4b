/*
 * Uses Java's float text, so 2.0f gives "2.0" with no grouping.
 */
package com.velmetor.cleaner.feature.junk.format;

public final class PlainSizeFormatter implements SizeFormatter {

	@Override
	public final String formatSize(String prefix, String postfix, float size) {
		
		return prefix + size + postfix;
	}
}
