/*
 * CleanItem entry that wraps one JunkItem in its public junkGroup field.
 */
package com.velmetor.cleaner.model;

import com.velmetor.cleaner.feature.junk.model.JunkItem;

public final class CleanItemGroup extends CleanItem {

    public JunkItem junkGroup;

}
