/*
 * Connects MemoryCleanActivity's view fields to views found in a source view, and routes
 * clean_button clicks through ClearClickAction; unbind undoes both. Each lookup fails with an
 * exception naming the field if its id is missing or has the wrong type, so the layout must
 * contain all nine ids. The one-argument constructor uses the window's decor view as the source.
 */
package com.velmetor.cleaner.feature.memory;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.view.CounterView;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

public class MemoryCleanActivity_ViewBinding implements Unbinder {
    private MemoryCleanActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View clickView;

    @UiThread
    private MemoryCleanActivity_ViewBinding(MemoryCleanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemoryCleanActivity_ViewBinding(MemoryCleanActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mJunkCleaningLayout = Utils.findRequiredView(source, R.id.junk_cleaning_layout, "field 'mJunkCleaningLayout'");
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.textCounter = Utils.findRequiredViewAsType(source, R.id.textCounter, "field 'textCounter'", CounterView.class);
        target.sufix = Utils.findRequiredViewAsType(source, R.id.sufix, "field 'sufix'", TextView.class);
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBarText = Utils.findRequiredViewAsType(source, R.id.progressBarText, "field 'mProgressBarText'", TextView.class);

        // clean_button is looked up once and serves both as the clearButton field and as the click
        // source.
        View view = Utils.findRequiredView(source, R.id.clean_button, "field 'clearButton' and method 'onClickClear'");
        target.clearButton = Utils.castView(view, R.id.clean_button, "field 'clearButton'", BottomButtonLayout.class);
        clickView = view;
        clickView.setOnClickListener(new ClearClickAction(this, target));

        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitleLayout'", CommonTitleLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MemoryCleanActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so that the activity holds no bound views after unbind.
        target.mListView = null;
        target.mJunkCleaningLayout = null;
        target.header = null;
        target.textCounter = null;
        target.sufix = null;
        target.mProgressBar = null;
        target.mProgressBarText = null;
        target.clearButton = null;
        target.mTitleLayout = null;

        // Removing the listener lets ClearClickAction, and the activity it refers to, be released
        // along with the view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
