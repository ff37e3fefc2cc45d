/*
 * Binds the settings screen layout, keeping a typed reference to each required child such as
 * cards, chips, buttons, a slider, a switch and a toolbar. inflate builds the view tree and passes
 * it to bind. bind also accepts an existing root, looks up each child by id in a fixed order and
 * builds the binding only when all are found. Otherwise it throws, naming the first id it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.slider.Slider;

import views.ViewLookup;

public final class SettingsLayoutBinding {
  /**
   * The root of this layout is a ConstraintLayout, and getRoot exposes it.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  public final MaterialCardView cardOne;

  public final ImageView imageView;

  public final Chip chipOne;

  public final Chip chipTwo;

  public final Chip chipThree;

  public final ChipGroup chipGroup;

  public final Chip chipFour;

  public final MaterialCardView cardTwo;

  public final RelativeLayout panel;

  public final TextView labelText;

  public final MaterialButton primaryButton;

  public final Slider volumeSlider;

  public final Switch toggleSwitch;

  public final MaterialToolbar toolbar;

  public final MaterialButton secondaryButton;

  /**
   * Only bind calls this, after each lookup has returned a view.
   */
  private SettingsLayoutBinding(ConstraintLayout rootView,
      FrameLayout container, MaterialCardView cardOne,
      ImageView imageView, Chip chipOne, Chip chipTwo,
      Chip chipThree, ChipGroup chipGroup, Chip chipFour,
      MaterialCardView cardTwo, RelativeLayout panel,
      TextView labelText, MaterialButton primaryButton,
      Slider volumeSlider, Switch toggleSwitch, MaterialToolbar toolbar,
      MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.cardOne = cardOne;
    this.imageView = imageView;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipGroup = chipGroup;
    this.chipFour = chipFour;
    this.cardTwo = cardTwo;
    this.panel = panel;
    this.labelText = labelText;
    this.primaryButton = primaryButton;
    this.volumeSlider = volumeSlider;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
    this.secondaryButton = secondaryButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is shorthand for inflating with no parent and no attachment.
   */
  public static SettingsLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. When attachToParent is true it is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups in the order written. The first null stops the checks and becomes the
   * reported id, so reordering them changes which missing view an error names.
   */
  public static SettingsLayoutBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that fails breaks out of this labeled block, leaving id at its value. The code
    // after the block then reports it.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = (MaterialCardView) ViewLookup.findChildView(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewLookup.findChildView(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.chip_one;
      Chip chipOne = (Chip) ViewLookup.findChildView(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = R.id.chip_two;
      Chip chipTwo = (Chip) ViewLookup.findChildView(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = R.id.chip_three;
      Chip chipThree = (Chip) ViewLookup.findChildView(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewLookup.findChildView(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_four;
      Chip chipFour = (Chip) ViewLookup.findChildView(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = (MaterialCardView) ViewLookup.findChildView(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = (RelativeLayout) ViewLookup.findChildView(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewLookup.findChildView(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.volume_slider;
      Slider volumeSlider = (Slider) ViewLookup.findChildView(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      Switch toggleSwitch = (Switch) ViewLookup.findChildView(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // Here R.id.toolbar is cast to MaterialToolbar, so a plain toolbar under that id in this
      // layout fails with a ClassCastException.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = (MaterialButton) ViewLookup.findChildView(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Reached only if every view was found. The root must be a ConstraintLayout, or the cast
      // throws.
      return new SettingsLayoutBinding((ConstraintLayout) rootView, container, cardOne, imageView,
          chipOne, chipTwo, chipThree, chipGroup, chipFour, cardTwo, panel, labelText,
          primaryButton, volumeSlider, toggleSwitch, toolbar, secondaryButton);
    }
    // Resolves the stored id to its resource name. A missing chip group, for example, produces a
    // message ending in the chip_group entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
