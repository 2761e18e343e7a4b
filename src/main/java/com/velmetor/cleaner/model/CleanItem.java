/*
 * Empty abstract base type extended by CleanItemGroup and CleanItemPlaceholder.
 */
package com.velmetor.cleaner.model;

public abstract class CleanItem {
}
