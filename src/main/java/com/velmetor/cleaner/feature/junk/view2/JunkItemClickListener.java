/*
 * Writes a row checkbox's new state into its item, refreshes the list, and posts a
 * CleanItemPlaceholder event.
 */
package com.velmetor.cleaner.feature.junk.view2;

import android.view.View;
import android.widget.Checkable;

import com.velmetor.cleaner.model.CleanItemPlaceholder;

import org.greenrobot.eventbus.EventBus;

final class JunkItemClickListener implements View.OnClickListener {
	final JunkItemBinder itemBinder;
    
	JunkItemClickListener(JunkItemBinder itemBinder) {
    	super();
    	this.itemBinder
    		= itemBinder;
    }
	
	@Override
	public final void onClick(View view) {
		this.itemBinder.data.selected = ((Checkable) view).isChecked();
    	// Refreshing rebinds the rows, so the parent group's checkbox re-checks whether all its
    	// items are selected.
    	itemBinder.getItemManager().notifyDataChanged();

		EventBus.getDefault().post(new CleanItemPlaceholder());
	}
}
