/*
 * Supplies the title, text and button callbacks for a details dialog about one junk group.
 * getMessage builds one newline-separated string from the group's name, the given file count, its
 * formatted size and an optional description. APK groups add a version line and an installed line,
 * and a final line carries the caller's detail text. The first and second button clicks are empty.
 * APK groups also get a third button that builds a VIEW intent for the file and starts it.
 */
package com.velmetor.cleaner.feature.junk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.IntentUtils;
import com.quaroza.baselib.util.DialogUtils;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.ApkJunkItem;
import com.velmetor.cleaner.feature.junk.model.JunkItem.JunkType;
import com.velmetor.cleaner.model.CleanItemGroup;

import java.io.File;

final class JunkItemDetailDialog implements DialogUtils.DialogContent {
    private final CleanItemGroup holder;
    private final int fileCount;
    /**
     * Used as the last line; a null value prints as the word null through string concatenation.
     */
    private final String detail;
    private final JunkCleanActivity activity;

    JunkItemDetailDialog(final JunkCleanActivity activity, final CleanItemGroup holder, final int fileCount, final String detail) {
        this.activity = activity;
        this.holder = holder;
        this.fileCount = fileCount;
        this.detail = detail;
    }

    @Override
    public final Context getContext() {
        return this.activity;
    }
    
    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.feature_junk_details);
    }
    
    @Override
    public final String getMessage() {
        // Each appended line ends with a newline, including the last, so the message always has a
        // trailing line break.
        final StringBuilder sb = new StringBuilder();
        sb.append(this.activity.getString(R.string.feature_junk_file_name) + " : " + this.holder.junkGroup.name);
        sb.append("\n");
        sb.append(this.activity.getString(R.string.feature_junk_file_number) + " : " + this.fileCount);
        sb.append("\n");
        sb.append(this.activity.getString(R.string.feature_junk_file_size) + " : " + FileSizeUtil.formatTwoDecimals(this.holder.junkGroup.size));
        sb.append("\n");
        // TextUtils.isEmpty treats null as empty, so a null or empty description adds no line.
        if (!TextUtils.isEmpty(this.holder.junkGroup.description)) {
            sb.append(this.activity.getString(R.string.feature_junk_file_desc) + " : " + this.holder.junkGroup.description);
            sb.append("\n");
        }
        if (this.holder.junkGroup.getType() == JunkType.APK_FILE) {
            // The cast relies on an APK_FILE group being an ApkJunkItem, the only shown class
            // whose constructor sets that type; any other class with that type throws
            // ClassCastException here.
            sb.append(this.activity.getString(R.string.feature_junk_file_version) + " : " + ((ApkJunkItem)this.holder.junkGroup).version);
            sb.append("\n");
            // Installed state is looked up now from the group's packageName, not read from
            // ApkJunkItem.installed.
            sb.append(this.activity.getString(R.string.feature_junk_file_instatlled) + " : " + (this.activity.getString(PackageUtils.isPackageInstalled(this.activity.context, this.holder.junkGroup.packageName) ? R.string.common_yes : R.string.common_no)));
            sb.append("\n");
        }
        sb.append(this.activity.getString(R.string.feature_junk_file_) + " \uff1a " + this.detail).append("\n");
        return sb.toString();
    }
    
    @Override
    public final String getFirstButtonText() {
        return this.activity.getString(R.string.common_ok);
    }
    
    @Override
    public final String getSecondButtonText() {
        return null;
    }
    
    @Override
    public final String getThirdButtonText() {
        // Only APK groups get a third button, and onThirdButtonClick repeats the same type check,
        // so it does nothing for other groups.
        if (this.holder.junkGroup.getType() == JunkType.APK_FILE) {
            return this.activity.getString(R.string.common_install);
        }
        return null;
    }
    
    @Override
    public final void onFirstButtonClick() {
    }
    
    @Override
    public final void onSecondButtonClick() {
    }
    
    @Override
    public final void onThirdButtonClick() {
        if (this.holder.junkGroup.getType() == JunkType.APK_FILE) {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Reset the VM policy so the file:// URI can be handed to the installer on API 24+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            intent.setDataAndType(Uri.fromFile(new File(this.holder.junkGroup.path)), "application/vnd.android.package-archive");
            // The start goes through ContextHolder's context instead of the activity, and a
            // non-Activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntentUtils.startActivity(ContextHolder.getContext(), intent);
        }
    }
}
