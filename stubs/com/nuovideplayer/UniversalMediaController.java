// Stand-in for UniversalVideoView's controller (renamed here; the library is not served): a title
// line in the layout, with the platform MediaController giving the play/seek controls.
package com.nuovideplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {

    private final TextView titleView;
    private MediaController controller;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The platform controls, anchored to the given video view.
     */
    MediaController getController(View anchor) {
        if (controller == null) {
            controller = new MediaController(getContext());
            controller.setAnchorView(anchor);
        }
        return controller;
    }
}
