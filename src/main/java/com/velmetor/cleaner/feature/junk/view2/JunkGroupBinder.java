/*
 * Expandable tree-list row for a JunkCategory. It makes one JunkItemBinder child per item and
 * draws the label, the total size, an arrow for the expansion state, and a checkbox derived from
 * the items. Taps on that checkbox go to JunkGroupClickListener, which writes the choice back into
 * every item.
 */
package com.velmetor.cleaner.feature.junk.view2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileSizeUtil;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.JunkCategory;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.tree.adapter.factory.ItemFactory;
import com.tree.adapter.holder.ItemViewHolder;
import com.tree.adapter.item.Item;
import com.tree.adapter.item.ItemGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JunkGroupBinder extends ItemGroup {

    public JunkGroupBinder(){
        super();
    }

    @Override
    @Nullable
    protected List<Item> initChildList(Object obj) {
        // The group data must be a JunkCategory. Items are copied out of its map and sorted, so
        // display order follows JunkItem's compareTo rather than the map's order.
        JunkCategory junkCategory = (JunkCategory)obj;
        // Groups start expanded, so their items show as soon as the list is built.
        setExpanded(true);

        ArrayList<JunkItem> values = new ArrayList<>(junkCategory.items.values());
        Collections.sort(values);

        return ItemFactory.createItems(values, JunkItemBinder.class, this);
    }

    @Nullable
    private List<Item> buildChildList(JunkCategory junkCategory){
        setExpanded(true);

        ArrayList<JunkItem> values = new ArrayList<>(junkCategory.items.values());
        Collections.sort(values);

        return ItemFactory.createItems(values, JunkItemBinder.class, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder) {

        viewHolder.setText(R.id.tv_junk_group_title, ((JunkCategory) data).getLabel());
        viewHolder.setText(R.id.junk_group_size,
                FileSizeUtil.formatOneDecimal(((JunkCategory) data).getTotalSize()));

        // The arrow drawable is chosen from the expansion state at bind time.
        viewHolder.setImage(R.id.junk_group_icon,
                ContextHolder.getContext().getResources()
                        .getDrawable(this.isExpanded() ? R.drawable.ic_arrow_on : R.drawable.ic_arrow_down));

        // the group is checked only when every item in it is selected
        boolean selected = true;
        // An empty category leaves selected as true, so its checkbox shows as checked.
        for(JunkItem item : ((JunkCategory) data).items.values() ){
            if (!item.selected) {
                selected=false;
                break;
            }
        }
        viewHolder.setChecked(selected);

        // A fresh listener on each bind keeps the checkbox tied to this binder's current category.
        viewHolder.getView(R.id.cb_junk_selected).setOnClickListener(new JunkGroupClickListener(this));
    }

    @Override
    protected void onExpand() {
        super.onExpand();
    }

    @Override
    protected void onCollapse() {
        super.onCollapse();
    }

    @Override
    public void onClick(ItemViewHolder viewHolder) {
        super.onClick(viewHolder);
    }

    @Override
    public boolean isExpandable() {
        // Always expandable, even for a category with no items.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_junk_item_group;
    }
}
