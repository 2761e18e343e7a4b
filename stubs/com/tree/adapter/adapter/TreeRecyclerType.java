// Stand-in for the tree-list library's layout types (a TreeRecyclerView-style library; the first
// commit calls it by renamed names in JunkCleanActivity, com.a.a; it is not served here).
package com.tree.adapter.adapter;

/**
 * How the adapter lays out groups. SHOW_EXPAND: a group's children follow it while it is expanded.
 */
public enum TreeRecyclerType {
    SHOW_EXPAND
}
