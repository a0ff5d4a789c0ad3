// Stand-in for App Inventor's ViewUtil.
package com.google.appinventor.components.runtime.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ViewUtil {
  private ViewUtil() {
  }

  public static void setBackgroundDrawable(View view, Drawable drawable) {
    view.setBackground(drawable);
  }

  /**
   * App Inventor also enables adjustViewBounds here; this stub doesn't.
   */
  public static void setImage(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
