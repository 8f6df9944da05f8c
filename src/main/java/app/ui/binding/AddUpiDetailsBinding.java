/*
 * Caches typed references to the views of the add_upi_details layout, which mixes form inputs, a
 * RecyclerView, a ViewPager2 with previous and next buttons, and a Lottie animation. inflate
 * builds the tree and defers to bind, which resolves twenty-one ids in sequence and throws a
 * NullPointerException naming the first absent one. When all are found, the FrameLayout root and
 * seventeen of the views become fields; pagerIndicatorLayout, tvTitle, tvTitles and upiEdtRl are
 * checked but not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galsavik.ralnoro.R;

public final class AddUpiDetailsBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to FrameLayout; getRoot hands back this exact object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnVerifyCard;

  @NonNull
  public final CheckBox chkSaveUpi;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextInputEditText editUpi;

  @NonNull
  public final ImageView howToPayCloseIv;

  @NonNull
  public final TextInputLayout inputUpiLayout;

  @NonNull
  public final ImageView ivPagerSwipe;

  /**
   * Lottie animation view, bound like any other view; no animation is started by this class.
   */
  @NonNull
  public final LottieAnimationView lottieAddupiLoader;

  @NonNull
  public final ImageButton nextImage;

  @NonNull
  public final ImageButton previousImage;

  @NonNull
  public final TextView textDesc;

  /**
   * Comes from R.id.tv_cancel, so the field name and the resource id differ; search for tv_cancel
   * when editing the layout.
   */
  @NonNull
  public final TextView tvCancelUpi;

  @NonNull
  public final TextView tvUpiInfo;

  /**
   * RecyclerView left without an adapter or layout manager; callers supply both before it can show
   * rows.
   */
  @NonNull
  public final RecyclerView upiHandlerList;

  @NonNull
  public final ConstraintLayout upiIdConstraintLayout;

  @NonNull
  public final LinearLayout upiPagerLayout;

  /**
   * ViewPager2 found by R.id.viewpager1; no adapter or page state is set by this class.
   */
  @NonNull
  public final ViewPager2 viewpager1;

  /**
   * Parameters follow bind's lookup order; four of them arrive only to be discarded, so changing
   * the signature means editing bind's call too.
   */
  public AddUpiDetailsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnVerifyCard,
      @NonNull CheckBox chkSaveUpi, @NonNull ImageView closeImage,
      @NonNull TextInputEditText editUpi, @NonNull ImageView howToPayCloseIv,
      @NonNull TextInputLayout inputUpiLayout, @NonNull ImageView ivPagerSwipe,
      @NonNull LottieAnimationView lottieAddupiLoader, @NonNull ImageButton nextImage,
      @NonNull LinearLayout pagerIndicatorLayout, @NonNull ImageButton previousImage,
      @NonNull TextView textDesc, @NonNull TextView tvCancelUpi, @NonNull TextView tvTitle,
      @NonNull TextView tvTitles, @NonNull TextView tvUpiInfo, @NonNull RelativeLayout upiEdtRl,
      @NonNull RecyclerView upiHandlerList, @NonNull ConstraintLayout upiIdConstraintLayout,
      @NonNull LinearLayout upiPagerLayout, @NonNull ViewPager2 viewpager1) {
    this.rootView = rootView;
    this.btnVerifyCard = btnVerifyCard;
    this.chkSaveUpi = chkSaveUpi;
    this.closeImage = closeImage;
    this.editUpi = editUpi;
    this.howToPayCloseIv = howToPayCloseIv;
    this.inputUpiLayout = inputUpiLayout;
    this.ivPagerSwipe = ivPagerSwipe;
    this.lottieAddupiLoader = lottieAddupiLoader;
    this.nextImage = nextImage;
    this.previousImage = previousImage;
    this.textDesc = textDesc;
    this.tvCancelUpi = tvCancelUpi;
    this.tvUpiInfo = tvUpiInfo;
    this.upiHandlerList = upiHandlerList;
    this.upiIdConstraintLayout = upiIdConstraintLayout;
    this.upiPagerLayout = upiPagerLayout;
    this.viewpager1 = viewpager1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUpiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually means the binding always wraps the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.add_upi_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUpiDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    // Example: a layout with every view except text_desc passes the first eleven checks and breaks
    // with id equal to R.id.text_desc.
    missingId: {
      id = R.id.btn_verify_card;
      TextView btnVerifyCard = rootView.findViewById(id);
      if (btnVerifyCard == null) {
        break missingId;
      }

      id = R.id.chk_save_upi;
      CheckBox chkSaveUpi = rootView.findViewById(id);
      if (chkSaveUpi == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.edit_upi;
      TextInputEditText editUpi = rootView.findViewById(id);
      if (editUpi == null) {
        break missingId;
      }

      id = R.id.how_to_pay_close_iv;
      ImageView howToPayCloseIv = rootView.findViewById(id);
      if (howToPayCloseIv == null) {
        break missingId;
      }

      id = R.id.input_upi_layout;
      TextInputLayout inputUpiLayout = rootView.findViewById(id);
      if (inputUpiLayout == null) {
        break missingId;
      }

      id = R.id.iv_pager_swipe;
      ImageView ivPagerSwipe = rootView.findViewById(id);
      if (ivPagerSwipe == null) {
        break missingId;
      }

      id = R.id.lottie_addupi_loader;
      // The type is inferred from the assignment; a view of another class under this id throws
      // ClassCastException rather than returning null.
      LottieAnimationView lottieAddupiLoader = rootView.findViewById(id);
      if (lottieAddupiLoader == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageButton nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours, and the view found is passed on but never
      // stored.
      id = R.id.pagerIndicatorLayout;
      LinearLayout pagerIndicatorLayout = rootView.findViewById(id);
      if (pagerIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.previous_image;
      ImageButton previousImage = rootView.findViewById(id);
      if (previousImage == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // A missing tv_cancel is reported under that name, not under tvCancelUpi.
      id = R.id.tv_cancel;
      TextView tvCancelUpi = rootView.findViewById(id);
      if (tvCancelUpi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titles;
      TextView tvTitles = rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      id = R.id.tv_upi_info;
      TextView tvUpiInfo = rootView.findViewById(id);
      if (tvUpiInfo == null) {
        break missingId;
      }

      // upi_edt_rl must exist although the binding drops it after construction.
      id = R.id.upi_edt_rl;
      RelativeLayout upiEdtRl = rootView.findViewById(id);
      if (upiEdtRl == null) {
        break missingId;
      }

      id = R.id.upi_handler_list;
      RecyclerView upiHandlerList = rootView.findViewById(id);
      if (upiHandlerList == null) {
        break missingId;
      }

      id = R.id.upi_id_constraint_layout;
      ConstraintLayout upiIdConstraintLayout = rootView.findViewById(id);
      if (upiIdConstraintLayout == null) {
        break missingId;
      }

      id = R.id.upi_pager_layout;
      LinearLayout upiPagerLayout = rootView.findViewById(id);
      if (upiPagerLayout == null) {
        break missingId;
      }

      id = R.id.viewpager1;
      ViewPager2 viewpager1 = rootView.findViewById(id);
      if (viewpager1 == null) {
        break missingId;
      }

      // Reached only after all twenty-one views are found; a root that is not a FrameLayout throws
      // ClassCastException at this cast.
      return new AddUpiDetailsBinding((FrameLayout) rootView, btnVerifyCard, chkSaveUpi, closeImage,
          editUpi, howToPayCloseIv, inputUpiLayout, ivPagerSwipe, lottieAddupiLoader, nextImage,
          pagerIndicatorLayout, previousImage, textDesc, tvCancelUpi, tvTitle, tvTitles, tvUpiInfo,
          upiEdtRl, upiHandlerList, upiIdConstraintLayout, upiPagerLayout, viewpager1);
    }
    // getResourceName returns package:type/entry, so for text_desc the message would end in
    // id/text_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
