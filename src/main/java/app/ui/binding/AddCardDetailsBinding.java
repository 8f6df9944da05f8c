/*
 * Gives typed access to the views of the add_card_details layout, whose root must be a
 * FrameLayout. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, then passes the root to bind. bind resolves nineteen ids in a fixed order; the first one
 * that is absent stops the search and raises a NullPointerException naming it. Sixteen of those
 * views end up stored as fields beside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galsavik.ralnoro.R;

public final class AddCardDetailsBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout addCardConstraintLayout;

  @NonNull
  public final TextView btnVerifyCard;

  @NonNull
  public final CheckBox chkSaveCard;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView closeImageCvvInfo;

  @NonNull
  public final ImageView cvvInfo;

  @NonNull
  public final LinearLayout cvvInfoLinear;

  @NonNull
  public final TextInputEditText editCardCvv;

  @NonNull
  public final TextInputEditText editCardExpiry;

  @NonNull
  public final TextInputEditText editCardHolderName;

  @NonNull
  public final TextInputEditText editCardNumber;

  @NonNull
  public final TextInputLayout inputCardCvvLayout;

  @NonNull
  public final TextInputLayout inputCardExpiryLayout;

  @NonNull
  public final TextInputLayout inputCardHolderNameLayout;

  @NonNull
  public final TextInputLayout inputCardNumberLayout;

  @NonNull
  public final TextView tvCancel;

  /**
   * Takes nineteen views besides the root, in the order bind finds them, but assigns only sixteen;
   * btnCvvGotit, tvTitle and tvTitleCvv are dropped after the call.
   */
  public AddCardDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addCardConstraintLayout, @NonNull TextView btnCvvGotit,
      @NonNull TextView btnVerifyCard, @NonNull CheckBox chkSaveCard,
      @NonNull ImageView closeImage, @NonNull ImageView closeImageCvvInfo,
      @NonNull ImageView cvvInfo, @NonNull LinearLayout cvvInfoLinear,
      @NonNull TextInputEditText editCardCvv, @NonNull TextInputEditText editCardExpiry,
      @NonNull TextInputEditText editCardHolderName, @NonNull TextInputEditText editCardNumber,
      @NonNull TextInputLayout inputCardCvvLayout,
      @NonNull TextInputLayout inputCardExpiryLayout,
      @NonNull TextInputLayout inputCardHolderNameLayout,
      @NonNull TextInputLayout inputCardNumberLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCvv) {
    this.rootView = rootView;
    this.addCardConstraintLayout = addCardConstraintLayout;
    this.btnVerifyCard = btnVerifyCard;
    this.chkSaveCard = chkSaveCard;
    this.closeImage = closeImage;
    this.closeImageCvvInfo = closeImageCvvInfo;
    this.cvvInfo = cvvInfo;
    this.cvvInfoLinear = cvvInfoLinear;
    this.editCardCvv = editCardCvv;
    this.editCardExpiry = editCardExpiry;
    this.editCardHolderName = editCardHolderName;
    this.editCardNumber = editCardNumber;
    // The four TextInputLayout fields come from their own ids, found independently of the matching
    // edit fields.
    this.inputCardCvvLayout = inputCardCvvLayout;
    this.inputCardExpiryLayout = inputCardExpiryLayout;
    this.inputCardHolderNameLayout = inputCardHolderNameLayout;
    this.inputCardNumberLayout = inputCardNumberLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static AddCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater only uses parent for layout params;
    // attaching happens below if requested.
    View root = inflater.inflate(R.layout.add_card_details, parent, false);
    // A null parent is allowed only when attachToParent is false; otherwise addView is called on
    // null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so the same missing-view check applies whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static AddCardDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    // id is declared outside the labeled block so its last value survives the break and drives the
    // error message.
    missingId: {
      // Checks run top to bottom: if both add_card_constraint_layout and tv_title are absent, only
      // add_card_constraint_layout is reported.
      id = R.id.add_card_constraint_layout;
      ConstraintLayout addCardConstraintLayout = rootView.findViewById(id);
      if (addCardConstraintLayout == null) {
        break missingId;
      }

      // btn_cvv_gotit must be present even though the finished binding keeps no field for it.
      id = R.id.btn_cvv_gotit;
      TextView btnCvvGotit = rootView.findViewById(id);
      if (btnCvvGotit == null) {
        break missingId;
      }

      id = R.id.btn_verify_card;
      TextView btnVerifyCard = rootView.findViewById(id);
      if (btnVerifyCard == null) {
        break missingId;
      }

      id = R.id.chk_save_card;
      CheckBox chkSaveCard = rootView.findViewById(id);
      if (chkSaveCard == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.close_image_cvv_info;
      ImageView closeImageCvvInfo = rootView.findViewById(id);
      if (closeImageCvvInfo == null) {
        break missingId;
      }

      id = R.id.cvv_info;
      ImageView cvvInfo = rootView.findViewById(id);
      if (cvvInfo == null) {
        break missingId;
      }

      id = R.id.cvv_info_linear;
      LinearLayout cvvInfoLinear = rootView.findViewById(id);
      if (cvvInfoLinear == null) {
        break missingId;
      }

      id = R.id.edit_card_cvv;
      // findViewById infers TextInputEditText from the assignment; a view of another class under
      // edit_card_cvv causes ClassCastException here rather than a null.
      TextInputEditText editCardCvv = rootView.findViewById(id);
      if (editCardCvv == null) {
        break missingId;
      }

      id = R.id.edit_card_expiry;
      TextInputEditText editCardExpiry = rootView.findViewById(id);
      if (editCardExpiry == null) {
        break missingId;
      }

      id = R.id.edit_card_holder_name;
      TextInputEditText editCardHolderName = rootView.findViewById(id);
      if (editCardHolderName == null) {
        break missingId;
      }

      id = R.id.edit_card_number;
      TextInputEditText editCardNumber = rootView.findViewById(id);
      if (editCardNumber == null) {
        break missingId;
      }

      id = R.id.input_card_cvv_layout;
      TextInputLayout inputCardCvvLayout = rootView.findViewById(id);
      if (inputCardCvvLayout == null) {
        break missingId;
      }

      id = R.id.input_card_expiry_layout;
      TextInputLayout inputCardExpiryLayout = rootView.findViewById(id);
      if (inputCardExpiryLayout == null) {
        break missingId;
      }

      id = R.id.input_card_holder_name_layout;
      TextInputLayout inputCardHolderNameLayout = rootView.findViewById(id);
      if (inputCardHolderNameLayout == null) {
        break missingId;
      }

      id = R.id.input_card_number_layout;
      TextInputLayout inputCardNumberLayout = rootView.findViewById(id);
      if (inputCardNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_title and tv_title_cvv are also required without being stored.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_cvv;
      TextView tvTitleCvv = rootView.findViewById(id);
      if (tvTitleCvv == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new AddCardDetailsBinding((FrameLayout) rootView, addCardConstraintLayout,
          btnCvvGotit, btnVerifyCard, chkSaveCard, closeImage, closeImageCvvInfo, cvvInfo,
          cvvInfoLinear, editCardCvv, editCardExpiry, editCardHolderName, editCardNumber,
          inputCardCvvLayout, inputCardExpiryLayout, inputCardHolderNameLayout,
          inputCardNumberLayout, tvCancel, tvTitle, tvTitleCvv);
    }
    // Example: a missing edit_card_expiry leaves id at R.id.edit_card_expiry, and the message ends
    // with that entry name after id/.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
