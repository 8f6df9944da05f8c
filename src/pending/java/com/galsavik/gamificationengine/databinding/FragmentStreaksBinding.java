package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

/**
 * Holds the views of layout k. coordinatorLayout and rootView refer to the same CoordinatorLayout.
 * Every other field is a required child, so bind fails if any one of them is absent.
 */
public final class FragmentStreaksBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * divider and divider2 are typed as plain View, so a view of any type under those IDs binds
     * without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View divider2;

    @NonNull
    public final ComposeView fifthComposeView;

    @NonNull
    public final LinearLayout fifthLinearLayout;

    @NonNull
    public final ImageView fireIcon;

    @NonNull
    public final ComposeView fourthComposeView;

    @NonNull
    public final LinearLayout fourthLinearLayout;

    @NonNull
    public final RecyclerView hProgress;

    @NonNull
    public final ConstraintLayout hidden;

    @NonNull
    public final ProgressBar horizontalBar;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final ComposeView nudge;

    @NonNull
    public final ConstraintLayout rlDays;

    @NonNull
    public final ConstraintLayout rlDays2;

    @NonNull
    public final ConstraintLayout rlDaysOne;

    @NonNull
    public final TextView streakSaver;

    @NonNull
    public final TextView streakSaverMidDescription;

    @NonNull
    public final TextView streakTitle;

    @NonNull
    public final TextView streakTitle2;

    @NonNull
    public final ComposeView thirdComposeView;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final TextView title;

    /**
     * Parameters after rootView follow the lookup order in bind, not the field order. Several
     * share a type (six LinearLayouts, five TextViews, four ComposeViews, four ConstraintLayouts,
     * two Views), so a swapped argument still compiles but binds the wrong view to a field.
     */
    private FragmentStreaksBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView streakSaver, @NonNull View divider, @NonNull ProgressBar horizontalBar, @NonNull TextView streakSaverMidDescription, @NonNull TextView streakTitle2, @NonNull ComposeView nudge, @NonNull ImageView fireIcon, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull ComposeView fourthComposeView, @NonNull ComposeView fifthComposeView, @NonNull ConstraintLayout rlDays, @NonNull ConstraintLayout rlDays2, @NonNull LinearLayout fifthLinearLayout, @NonNull ConstraintLayout hidden, @NonNull RecyclerView hProgress, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView streakTitle, @NonNull ComposeView thirdComposeView, @NonNull ConstraintLayout rlDaysOne, @NonNull View divider2, @NonNull LinearLayout fourthLinearLayout, @NonNull TextView title, @NonNull LinearLayout thirdLinearLayout) {
        this.rootView = rootView;
        this.streakSaver = streakSaver;
        this.divider = divider;
        this.horizontalBar = horizontalBar;
        this.streakSaverMidDescription = streakSaverMidDescription;
        this.streakTitle2 = streakTitle2;
        this.nudge = nudge;
        this.fireIcon = fireIcon;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.fourthComposeView = fourthComposeView;
        this.fifthComposeView = fifthComposeView;
        this.rlDays = rlDays;
        this.rlDays2 = rlDays2;
        this.fifthLinearLayout = fifthLinearLayout;
        this.hidden = hidden;
        this.hProgress = hProgress;
        this.coordinatorLayout = coordinatorLayout;
        this.streakTitle = streakTitle;
        this.thirdComposeView = thirdComposeView;
        this.rlDaysOne = rlDaysOne;
        this.divider2 = divider2;
        this.fourthLinearLayout = fourthLinearLayout;
        this.title = title;
        this.thirdLinearLayout = thirdLinearLayout;
    }

    @NonNull
    public static FragmentStreaksBinding bind(@NonNull View rootView) {
        // i always holds the ID of the current lookup. On the first null the nesting falls through
        // to the throw, which names that ID. Lookups stop at the first missing view, so only one
        // ID is reported even when several are absent.
        int i = R.id.b;
        TextView streakSaver = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (streakSaver != null) {
            i = R.id.k;
            View divider = ViewBindings.findChildViewById(rootView, i);
            if (divider != null) {
                i = R.id.J;
                ProgressBar horizontalBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                if (horizontalBar != null) {
                    i = R.id.d0;
                    TextView streakSaverMidDescription = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (streakSaverMidDescription != null) {
                        i = R.id.e0;
                        TextView streakTitle2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (streakTitle2 != null) {
                            i = R.id.s0;
                            ComposeView nudge = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                            if (nudge != null) {
                                i = R.id.G0;
                                ImageView fireIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (fireIcon != null) {
                                    i = R.id.U0;
                                    LinearLayout ll1 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (ll1 != null) {
                                        i = R.id.W0;
                                        LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (ll2 != null) {
                                            i = R.id.X0;
                                            LinearLayout ll3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (ll3 != null) {
                                                i = R.id.H1;
                                                ComposeView fourthComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                                                if (fourthComposeView != null) {
                                                    i = R.id.M1;
                                                    ComposeView fifthComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                                                    if (fifthComposeView != null) {
                                                        i = R.id.N1;
                                                        ConstraintLayout rlDays = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                        if (rlDays != null) {
                                                            i = R.id.O1;
                                                            ConstraintLayout rlDays2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (rlDays2 != null) {
                                                                i = R.id.P1;
                                                                LinearLayout fifthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                if (fifthLinearLayout != null) {
                                                                    i = R.id.R1;
                                                                    ConstraintLayout hidden = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (hidden != null) {
                                                                        i = R.id.S1;
                                                                        RecyclerView hProgress = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (hProgress != null) {
                                                                            // The root itself is cast, not searched for, partway
                                                                            // through the chain. A root that is not a
                                                                            // CoordinatorLayout throws ClassCastException before
                                                                            // the remaining lookups run.
                                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                                            i = R.id.J1;
                                                                            TextView streakTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (streakTitle != null) {
                                                                                i = R.id.K1;
                                                                                ComposeView thirdComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (thirdComposeView != null) {
                                                                                    i = R.id.U1;
                                                                                    ConstraintLayout rlDaysOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (rlDaysOne != null) {
                                                                                        i = R.id.L1;
                                                                                        View divider2 = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (divider2 != null) {
                                                                                            i = R.id.K2;
                                                                                            LinearLayout fourthLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (fourthLinearLayout != null) {
                                                                                                i = R.id.L2;
                                                                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (title != null) {
                                                                                                    i = R.id.g3;
                                                                                                    LinearLayout thirdLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (thirdLinearLayout != null) {
                                                                                                        // coordinatorLayout is passed twice, as rootView and
                                                                                                        // as the coordinatorLayout field. Arguments must
                                                                                                        // stay in the constructor's parameter order.
                                                                                                        return new FragmentStreaksBinding(coordinatorLayout, streakSaver, divider, horizontalBar, streakSaverMidDescription, streakTitle2, nudge, fireIcon, ll1, ll2, ll3, fourthComposeView, fifthComposeView, rlDays, rlDays2, fifthLinearLayout, hidden, hProgress, coordinatorLayout, streakTitle, thirdComposeView, rlDaysOne, divider2, fourthLinearLayout, title, thirdLinearLayout);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the layout root's layout_ attributes are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates layout k and binds it. bind throws NullPointerException naming the first required
     * child it cannot find.
     */
    @NonNull
    public static FragmentStreaksBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches, because passing true would make inflate return the parent
        // instead of the layout root. viewGroup must be non-null when attachToParent is true, or
        // addView throws NullPointerException.
        View rootView = layoutInflater.inflate(R.layout.k, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
