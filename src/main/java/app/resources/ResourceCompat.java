package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.w0_2;
import androidx.core.content.ContextCompat;

public final class ResourceCompat {

  public static Drawable getDrawable(Context context, int resId) {
    return w0_2.g().i(context, resId);
  }

  /**
   * ContextCompat resolves the list against this context's theme, so themed attributes follow the
   * caller's context.
   */
  public static ColorStateList getColorStateList(Context context, int resId) {
    return ContextCompat.getColorStateList(context, resId);
  }
}
