/*
 * Handles a tap on a group checkbox. It copies the checkbox's new state onto every item of the
 * category, refreshes the list, and posts a CleanItemPlaceholder on the default EventBus.
 */
package com.velmetor.cleaner.feature.junk.view2;

import android.view.View;
import android.widget.Checkable;

import com.velmetor.cleaner.feature.junk.model.JunkCategory;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.model.CleanItemPlaceholder;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;

final class JunkGroupClickListener implements View.OnClickListener {
	
	final JunkGroupBinder groupBinder;

	JunkGroupClickListener(JunkGroupBinder groupBinder) {
    	super();
    	
    	this.groupBinder = groupBinder;
    }

	@Override
	public final void onClick(View view) {
		
		JunkCategory junkCategory = (JunkCategory)this.groupBinder.data;
		// The checkbox has already toggled when this runs, so this is the state the user chose.
		boolean itemChecked = ((Checkable) view).isChecked();
		
		Iterator<JunkItem> iter = junkCategory.items.values().iterator();

		JunkItem item;
		while (iter.hasNext()) {
			item = iter.next();
			if (item.selected != itemChecked) {
				item.selected = itemChecked;
			}
		}
		
		groupBinder.getItemManager().notifyDataChanged();

		EventBus.getDefault().post(new CleanItemPlaceholder());
	}
}
