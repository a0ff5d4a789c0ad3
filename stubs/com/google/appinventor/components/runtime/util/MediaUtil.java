// Stand-in for App Inventor's MediaUtil: decodes a picture from the form's assets.
package com.google.appinventor.components.runtime.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import com.google.appinventor.components.runtime.Form;
import java.io.IOException;
import java.io.InputStream;

public final class MediaUtil {
  private MediaUtil() {
  }

  /**
   * This stub reads only the form's assets, while App Inventor also loads files and URLs.
   */
  public static BitmapDrawable getBitmapDrawable(Form form, String path) throws IOException {
    try (InputStream in = form.getAssets().open(path)) {
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      if (bitmap == null) {
        throw new IOException("Cannot decode " + path);
      }
      return new BitmapDrawable(form.getResources(), bitmap);
    }
  }
}
