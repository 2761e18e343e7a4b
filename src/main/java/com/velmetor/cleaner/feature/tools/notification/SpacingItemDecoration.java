/*
 * Adds a fixed gap on one chosen side of every RecyclerView item.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private Side side;
  private int spacing;

  public SpacingItemDecoration(int spacing, Side side) {
    this.spacing = spacing;
    this.side = side;
  }

  @Override
  public void getItemOffsets(
      Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    // Only the chosen side is set; the other three offsets keep the values RecyclerView passed in.
    // For spacing 16 and BOTTOM, each item gets 16 pixels below it.
    switch (side) {
      case BOTTOM:
        outRect.bottom = spacing;
        break;
      case TOP:
        outRect.top = spacing;
        break;
      case RIGHT:
        outRect.right = spacing;
        break;
      case LEFT:
        outRect.left = spacing;
        break;
      default:
        break;
    }
  }

  public enum Side {
    LEFT, TOP, RIGHT, BOTTOM
  }
}
