/*
 * Binds the payment_mode_layout screen, a RelativeLayout root with an amount text view, card and
 * UPI sections in CardViews, two RecyclerViews, a delete icon, add-card and add-UPI text views and
 * an included toolbar. inflate builds the tree. bind checks sixteen ids in a fixed order, binding
 * the toolbar through ToolbarBinding.bind partway through, then constructs this object. Eight
 * views plus the toolbar binding become fields; the rest must still exist for bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class PaymentModeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView amountPayableTv;

    @NonNull
    public final CardView cardLayout;

    /**
     * cardsListView comes from cards_list_view and paymentModesList from the id paymentModesList;
     * the layout mixes naming styles, so search by id, not field name.
     */
    @NonNull
    public final RecyclerView cardsListView;

    @NonNull
    public final ImageView ivDeletePayment;

    @NonNull
    public final RecyclerView paymentModesList;

    @NonNull
    public final CardView prefCardLayout;

    /**
     * A nested binding: the toolbar's home image and title are reached through its own fields, not
     * directly from this class.
     */
    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final TextView tvAddCards;

    @NonNull
    public final TextView tvAddUpi;

    /**
     * Arguments follow bind's lookup order. dividerLine is typed as a plain View, so a view of any
     * kind with the divider_line id satisfies bind.
     */
    public PaymentModeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView amountPayableTv, @NonNull CardView cardLayout,
            @NonNull RecyclerView cardsListView, @NonNull View dividerLine,
            @NonNull ImageView ivDeletePayment, @NonNull ImageView ivTitleUpi,
            @NonNull RecyclerView paymentModesList, @NonNull ImageView poweredByIv,
            @NonNull CardView prefCardLayout, @NonNull ToolbarBinding toolBar,
            @NonNull TextView tvAddCards, @NonNull TextView tvAddUpi,
            @NonNull TextView tvCardsTitle, @NonNull TextView tvPrefCardsTitle,
            @NonNull TextView tvTitle, @NonNull CardView upiLayout) {
        this.rootView = rootView;
        this.amountPayableTv = amountPayableTv;
        this.cardLayout = cardLayout;
        this.cardsListView = cardsListView;
        this.ivDeletePayment = ivDeletePayment;
        this.paymentModesList = paymentModesList;
        this.prefCardLayout = prefCardLayout;
        this.toolBar = toolBar;
        this.tvAddCards = tvAddCards;
        this.tvAddUpi = tvAddUpi;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params while attachToRoot stays false, so the returned view
        // is the layout root that bind casts.
        View root = inflater.inflate(R.layout.payment_mode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentModeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Which id gets reported depends on this order. For example, if tv_title and upiLayout are
        // both absent, the exception names tv_title because the block exits at the first miss.
        missingId: {
            id = R.id.amount_payable_tv;
            TextView amountPayableTv = rootView.findViewById(id);
            if (amountPayableTv == null) {
                break missingId;
            }

            id = R.id.cardLayout;
            CardView cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.cards_list_view;
            RecyclerView cardsListView = rootView.findViewById(id);
            if (cardsListView == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = rootView.findViewById(id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.iv_delete_payment;
            ImageView ivDeletePayment = rootView.findViewById(id);
            if (ivDeletePayment == null) {
                break missingId;
            }

            id = R.id.iv_title_upi;
            ImageView ivTitleUpi = rootView.findViewById(id);
            if (ivTitleUpi == null) {
                break missingId;
            }

            id = R.id.paymentModesList;
            RecyclerView paymentModesList = rootView.findViewById(id);
            if (paymentModesList == null) {
                break missingId;
            }

            id = R.id.powered_by_iv;
            ImageView poweredByIv = rootView.findViewById(id);
            if (poweredByIv == null) {
                break missingId;
            }

            id = R.id.prefCardLayout;
            CardView prefCardLayout = rootView.findViewById(id);
            if (prefCardLayout == null) {
                break missingId;
            }

            // Fetched as a plain View so that its absence is reported as toolBar before any of its
            // children are checked.
            id = R.id.toolBar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // The toolbar is bound before tv_add_cards and the later ids are checked. A toolbar
            // missing home therefore throws from ToolbarBinding naming home, even if tv_add_cards
            // is also absent.
            ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

            id = R.id.tv_add_cards;
            TextView tvAddCards = rootView.findViewById(id);
            if (tvAddCards == null) {
                break missingId;
            }

            id = R.id.tv_add_upi;
            TextView tvAddUpi = rootView.findViewById(id);
            if (tvAddUpi == null) {
                break missingId;
            }

            id = R.id.tv_cards_title;
            TextView tvCardsTitle = rootView.findViewById(id);
            if (tvCardsTitle == null) {
                break missingId;
            }

            id = R.id.tv_pref_cards_title;
            TextView tvPrefCardsTitle = rootView.findViewById(id);
            if (tvPrefCardsTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.upiLayout;
            CardView upiLayout = rootView.findViewById(id);
            if (upiLayout == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
            return new PaymentModeLayoutBinding((RelativeLayout) rootView, amountPayableTv,
                    cardLayout, cardsListView, dividerLine, ivDeletePayment, ivTitleUpi,
                    paymentModesList, poweredByIv, prefCardLayout, binding_toolBar, tvAddCards,
                    tvAddUpi, tvCardsTitle, tvPrefCardsTitle, tvTitle, upiLayout);
        }
        // id still holds the lookup that returned null, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
