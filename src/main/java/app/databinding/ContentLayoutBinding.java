/*
 * Holds typed references to each view in the content layout, found once by id so callers can skip
 * repeated lookups. A binding comes either from inflate, which inflates the layout and may attach
 * it to a parent, or from bind, which takes a root view that already exists. Both end in bind,
 * which checks every required child in a fixed order. It builds the binding only if all are
 * present, and otherwise throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import views.ViewLookup;

public final class ContentLayoutBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout footerLayout;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final ImageView iconSix;

  public final LinearLayout itemOne;

  public final LinearLayout itemTwo;

  public final LinearLayout itemThree;

  public final LinearLayout itemFour;

  public final LinearLayout itemFive;

  public final LinearLayout itemSix;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout footerContainer;

  public final TextView footerText;

  /**
   * Private so instances come only from bind, after every view has been checked as present.
   */
  private ContentLayoutBinding(LinearLayout rootView,
      LinearLayout headerLayout, LinearLayout contentLayout,
      LinearLayout footerLayout, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, ImageView iconSix, LinearLayout itemOne,
      LinearLayout itemTwo, LinearLayout itemThree,
      LinearLayout itemFour, LinearLayout itemFive,
      LinearLayout itemSix, Toolbar toolbar, TextView titleText,
      TextView subtitleText, LinearLayout footerContainer,
      TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  public static ContentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand when asked. The parent must
    // be non-null if attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is returned through bind, so a freshly inflated layout gets the same missing-view
    // checks as one passed in directly.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent. A null from
   * ViewLookup.findChildView counts as missing. Views after that one are never looked up, so the
   * error names only the earliest gap.
   */
  public static ContentLayoutBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block, skipping the constructor. Control then falls
    // through to the throw below with id still holding the failed lookup's value.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = (ImageView) ViewLookup.findChildView(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.item_one;
      LinearLayout itemOne = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      LinearLayout itemTwo = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.item_three;
      LinearLayout itemThree = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      LinearLayout itemFour = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_five;
      LinearLayout itemFive = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_six;
      LinearLayout itemSix = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewLookup.findChildView(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root itself is cast to LinearLayout,
      // so a root of any other type fails here with a ClassCastException rather than the
      // missing-view error.
      return new ContentLayoutBinding((LinearLayout) rootView, headerLayout, contentLayout,
          footerLayout, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, itemOne, itemTwo,
          itemThree, itemFour, itemFive, itemSix, toolbar, titleText, subtitleText, footerContainer,
          footerText);
    }
    // Turns the numeric id into its resource name for the message. For example, if the toolbar
    // lookup returned null, id is R.id.toolbar and the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, so callers that catch missing views must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
