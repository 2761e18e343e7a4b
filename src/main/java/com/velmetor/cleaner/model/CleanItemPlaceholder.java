/*
 * CleanItem subtype with no members, so unlike CleanItemGroup it carries no data.
 */
package com.velmetor.cleaner.model;

public final class CleanItemPlaceholder extends CleanItem {
}
