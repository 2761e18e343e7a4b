package com.tree.adapter.adapter;

/**
 * How the adapter lays out groups. SHOW_EXPAND: a group's children follow it while it is expanded.
 */
public enum TreeRecyclerType {
    SHOW_EXPAND
}
