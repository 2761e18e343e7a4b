/*
 * List row for one JunkItem. Binding fills the name, description, size and check state, then a
 * switch on the item's type replaces the subtitle and icon. The checkbox is wired to
 * JunkItemClickListener, and tapping the row posts a CleanItemGroup event carrying the item,
 * except for system cache entries.
 */
package com.velmetor.cleaner.feature.junk.view2;

import androidx.annotation.NonNull;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileSizeUtil;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.ApkJunkItem;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.model.CleanItemGroup;
import com.tree.adapter.holder.ItemViewHolder;
import com.tree.adapter.item.Item;

import org.greenrobot.eventbus.EventBus;

public class JunkItemBinder extends Item<JunkItem> {

    public JunkItemBinder(){
        super();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder) {

        viewHolder.setText(R.id.junk_title, data.name);
        viewHolder.setText(R.id.junk_subtitle, data.description);

        viewHolder.setText(R.id.junk_size,
                FileSizeUtil.formatOneDecimal(data.size));
        // Reset on every bind; otherwise a view reused from a SYS_CACHE row would stay
        // uncheckable.
        viewHolder.setCheckable(true);
        viewHolder.setChecked(data.selected);

        switch (data.getType()) {
            case APK_FILE:
                // APK_FILE items must be ApkJunkItem, or this cast throws ClassCastException; the
                // version replaces the description as subtitle.
                ApkJunkItem apkItem = (ApkJunkItem) this.getData();

                viewHolder.setText(R.id.junk_subtitle, apkItem.version);
                viewHolder.setImage(R.id.junk_icon, apkItem.icon);

                break;
            case LOG_FILE:
            case EMPTY_FILE:
                // Null children count as one file, so a lone log reads as containing 1 file, while
                // an empty non-null list gives 0.
                int childCount = 1;
                if (data.children != null)
                    childCount = data.children.size();

                viewHolder.setText(R.id.junk_subtitle, ContextHolder.getContext()
                        .getString(R.string.feature_junk_contains_files, childCount));
                // The item's own icon is used when present; the generic file drawable is only a
                // fallback.
                viewHolder.setImage(R.id.junk_icon, data.icon!=null ? data.icon : ContextHolder.getContext().getResources()
                        .getDrawable(R.drawable.icon_file2));
                break;
            case APP_CACHE:

                // Same file count as for logs, but the fallback icon is the default app icon.
                childCount = 1;
                if (data.children != null)
                    childCount = data.children.size();

                viewHolder.setText(R.id.junk_subtitle, ContextHolder.getContext()
                        .getString(R.string.feature_junk_contains_files, childCount));
                viewHolder.setImage(R.id.junk_icon, data.icon!=null ? data.icon : ContextHolder.getContext().getResources()
                        .getDrawable(R.drawable.ic_app_default));
                break;
            case SYS_CACHE:

                // System cache rows cannot be toggled and show a fixed recommendation instead of a
                // file count.
                viewHolder.setCheckable(false);
                viewHolder.setText(R.id.junk_subtitle, ContextHolder.getContext()
                        .getString(R.string.feature_junk_recommend_clean));
                viewHolder.setImage(R.id.junk_icon, ContextHolder.getContext().getResources()
                        .getDrawable(R.drawable.icon_file2));
                break;
            // Big files keep their description as subtitle and only change the icon.
            case BIG_FILE:
                viewHolder.setImage(R.id.junk_icon, data.icon!=null ? data.icon : ContextHolder.getContext().getResources()
                        .getDrawable(R.drawable.icon_file2));
                break;
            // Any other type keeps its description and uses the default image.
            default:
                viewHolder.setImage(R.id.junk_icon, ContextHolder.getContext().getResources()
                        .getDrawable(R.drawable.image_default));
                break;
        }

        //选中点击判断
        viewHolder.getView(R.id.cb_junk_selected).setOnClickListener(new JunkItemClickListener(this));



    }

    @Override
    public int getLayoutId() {
        return R.layout.listview_junk_item;
    }

    @Override
    public void onClick(ItemViewHolder viewHolder) {
        super.onClick(viewHolder);

        // System cache rows post nothing, matching their non-checkable box.
        if (data.getType() == JunkItem.JunkType.SYS_CACHE) return;


        //单独点击某一个item时候
        CleanItemGroup cleanItemGroup = new CleanItemGroup();
        // The tapped item is posted on its own in a CleanItemGroup for subscribers to handle.
        cleanItemGroup.junkGroup = data;
        EventBus.getDefault().post(cleanItemGroup);



    }
}
