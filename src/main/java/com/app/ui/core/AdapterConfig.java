package com.app.ui.core;

/**
 * Settings passed when building a {@link ListAdapterBase}. It has none yet.
 */
public class AdapterConfig {
}
