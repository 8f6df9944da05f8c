/*
 * Holds typed references to the views of the accept_subscrption layout, looked up once so callers
 * avoid repeated findViewById calls. inflate builds the layout and hands its root to bind, which
 * checks each required id in a fixed order and either constructs the holder or throws, naming the
 * first missing view. Twelve ids are required, but only eight views plus the root are kept as
 * fields; the rest are only checked for presence. The root must be a RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class AcceptSubscriptionBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView consentValueTxt;

  @NonNull
  public final LinearLayout trialLinear;

  @NonNull
  public final TextView tvDaysFreeTrial;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStaringFrom;

  @NonNull
  public final TextView tvValidityConsent;

  /**
   * Accepts personIv, retryCancelLl, tvProceedPay and tvStaring but stores none of them, so those
   * views are reachable only through rootView.
   */
  public AcceptSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView cancelButton,
      @NonNull TextView consentValueTxt, @NonNull ImageView personIv,
      @NonNull LinearLayout retryCancelLl, @NonNull LinearLayout trialLinear,
      @NonNull TextView tvDaysFreeTrial, @NonNull TextView tvNote,
      @NonNull TextView tvProceedPay, @NonNull TextView tvStaring,
      @NonNull TextView tvStaringFrom, @NonNull TextView tvValidityConsent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancelButton = cancelButton;
    this.consentValueTxt = consentValueTxt;
    this.trialLinear = trialLinear;
    this.tvDaysFreeTrial = tvDaysFreeTrial;
    this.tvNote = tvNote;
    this.tvStaringFrom = tvStaringFrom;
    this.tvValidityConsent = tvValidityConsent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it while attaching is deferred to
    // the next step.
    View root = inflater.inflate(R.layout.accept_subscrption, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptSubscriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its resource name.
    int id;
    // Each lookup first stores its id in id, so at a break id names the view that failed; for
    // example, a missing tv_note leaves id equal to R.id.tv_note.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.consent_value_txt;
      TextView consentValueTxt = rootView.findViewById(id);
      if (consentValueTxt == null) {
        break missingId;
      }

      id = R.id.person_iv;
      ImageView personIv = rootView.findViewById(id);
      if (personIv == null) {
        break missingId;
      }

      id = R.id.retry_cancel_ll;
      LinearLayout retryCancelLl = rootView.findViewById(id);
      if (retryCancelLl == null) {
        break missingId;
      }

      id = R.id.trial_linear;
      LinearLayout trialLinear = rootView.findViewById(id);
      if (trialLinear == null) {
        break missingId;
      }

      id = R.id.tv_days_free_trial;
      TextView tvDaysFreeTrial = rootView.findViewById(id);
      if (tvDaysFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_proceed_pay;
      TextView tvProceedPay = rootView.findViewById(id);
      if (tvProceedPay == null) {
        break missingId;
      }

      id = R.id.tv_staring;
      TextView tvStaring = rootView.findViewById(id);
      if (tvStaring == null) {
        break missingId;
      }

      id = R.id.tv_staring_from;
      TextView tvStaringFrom = rootView.findViewById(id);
      if (tvStaringFrom == null) {
        break missingId;
      }

      id = R.id.tv_validity_consent;
      TextView tvValidityConsent = rootView.findViewById(id);
      if (tvValidityConsent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new AcceptSubscriptionBinding((RelativeLayout) rootView, btnConfirm, cancelButton,
          consentValueTxt, personIv, retryCancelLl, trialLinear, tvDaysFreeTrial, tvNote,
          tvProceedPay, tvStaring, tvStaringFrom, tvValidityConsent);
    }
    // getResourceName yields the package:type/entry form, so the message ends with something like
    // id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
