/*
 * Inflates the activity_donation layout and binds its views to typed fields. Both inflate
 * overloads pass the inflated root to bind. bind looks up each required child by id, in field
 * order, and either builds the binding or throws, naming the first id it did not find. getRoot
 * returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rallalio.noiseuncanceller.R;

import views.ViewLookup;

/**
 * Holds the views of activity_donation. bind checks every view, so every public field is non-null
 * once an instance exists.
 */
public final class ActivityDonationBinding {
  /**
   * The cast in bind means the layout's root must be a LinearLayout; any other root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;
  public final MaterialCardView annualCard;
  public final MaterialCardView monthlyCard;
  public final MaterialCardView oneTimeCard;
  public final TextView annualPriceText;
  public final TextView annualMonthlyText;
  public final TextView monthlyPriceText;
  public final TextView oneTimePriceText;
  public final TextView strikeText;
  public final TextView timerText;
  public final TextView discountText;
  public final MaterialButton purchaseButton;
  public final ProgressBar progressBar;
  public final TextView statusText;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields.
   */
  private ActivityDonationBinding(LinearLayout rootView,
      MaterialCardView annualCard,
      MaterialCardView monthlyCard,
      MaterialCardView oneTimeCard,
      TextView annualPriceText,
      TextView annualMonthlyText,
      TextView monthlyPriceText,
      TextView oneTimePriceText,
      TextView strikeText,
      TextView timerText,
      TextView discountText,
      MaterialButton purchaseButton,
      ProgressBar progressBar,
      TextView statusText) {
    this.rootView = rootView;
    this.annualCard = annualCard;
    this.monthlyCard = monthlyCard;
    this.oneTimeCard = oneTimeCard;
    this.annualPriceText = annualPriceText;
    this.annualMonthlyText = annualMonthlyText;
    this.monthlyPriceText = monthlyPriceText;
    this.oneTimePriceText = oneTimePriceText;
    this.strikeText = strikeText;
    this.timerText = timerText;
    this.discountText = discountText;
    this.purchaseButton = purchaseButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-based layout params and is not attached anywhere.
   */
  public static ActivityDonationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDonationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. A non-null
    // parent is still used to build the root's layout params. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * The first missing view, in field order, is reported by its resource name.
   */
  public static ActivityDonationBinding bind(View rootView) {
    // Holds the id of the lookup being tried, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below it, and only a lookup run
    // with no failures returns from inside.
    missingId: {
      id = R.id.annual_card;
      // Only the root's children are searched, not the root itself. A view of a different type
      // under this id throws ClassCastException at the cast.
      MaterialCardView annualCard = (MaterialCardView) ViewLookup.findChildView(rootView, id);
      if (annualCard == null) {
        break missingId;
      }

      id = R.id.monthly_card;
      MaterialCardView monthlyCard = (MaterialCardView) ViewLookup.findChildView(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.one_time_card;
      MaterialCardView oneTimeCard = (MaterialCardView) ViewLookup.findChildView(rootView, id);
      if (oneTimeCard == null) {
        break missingId;
      }

      id = R.id.annual_price_text;
      TextView annualPriceText = (TextView) ViewLookup.findChildView(rootView, id);
      if (annualPriceText == null) {
        break missingId;
      }

      id = R.id.annual_monthly_text;
      TextView annualMonthlyText = (TextView) ViewLookup.findChildView(rootView, id);
      if (annualMonthlyText == null) {
        break missingId;
      }

      id = R.id.monthly_price_text;
      TextView monthlyPriceText = (TextView) ViewLookup.findChildView(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.id.one_time_price_text;
      TextView oneTimePriceText = (TextView) ViewLookup.findChildView(rootView, id);
      if (oneTimePriceText == null) {
        break missingId;
      }

      id = R.id.strike_text;
      TextView strikeText = (TextView) ViewLookup.findChildView(rootView, id);
      if (strikeText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = (TextView) ViewLookup.findChildView(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewLookup.findChildView(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      MaterialButton purchaseButton = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewLookup.findChildView(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new ActivityDonationBinding((LinearLayout) rootView, annualCard, monthlyCard, oneTimeCard, annualPriceText, annualMonthlyText, monthlyPriceText, oneTimePriceText, strikeText, timerText, discountText, purchaseButton, progressBar, statusText);
    }
    // Builds a name of the form package:id/timer_text for a missing timer view; an id unknown to
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
