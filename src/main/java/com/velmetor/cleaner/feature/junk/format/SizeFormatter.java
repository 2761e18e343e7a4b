/*
 * Strategy for rendering a float size between a prefix and a postfix.
 */
package com.velmetor.cleaner.feature.junk.format;

public interface SizeFormatter {
	public String formatSize(String prefix, String postfix, float size);
}
