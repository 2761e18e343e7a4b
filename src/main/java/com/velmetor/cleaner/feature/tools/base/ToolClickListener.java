/*
 * The action a tool card runs when tapped; each tool supplies its own.
 */
package com.velmetor.cleaner.feature.tools.base;

public interface ToolClickListener {

    void onToolSelected();
}
