package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLookup {
  private ViewLookup() {
  }

  /**
   * Searches each child subtree of rootView in order and returns the first view with the id; the
   * root itself is not matched. Null when no child holds it.
   */
  public static View findChildView(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup rootViewGroup = (ViewGroup) rootView;
    for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
      View view = rootViewGroup.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
