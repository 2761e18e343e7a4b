package com.app.ui.item;

/**
 * An entry of a {@link com.app.ui.core.ListAdapterBase}. Its row shows {@link #toString()}.
 */
public interface Item {
}
