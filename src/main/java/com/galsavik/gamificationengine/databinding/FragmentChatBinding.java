/*
 * Binds the fragment_chat layout to typed fields so callers reach its views without repeated
 * lookups. inflate delegates to inflateWithParent with no parent; inflateWithParent inflates the
 * layout, optionally adds it to a parent, and passes the root to bind. bind checks ten ids in a
 * fixed order, casts each hit to its widget type, and either builds the holder or throws naming
 * the first id that was not found. Every field is final and set once in the private constructor,
 * so a holder exists only when all lookups succeeded.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

/**
 * Holds the views of layout fragment_chat. rootView and constraintLayout refer to the same ConstraintLayout
 * object.
 */
public final class FragmentChatBinding implements ViewBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardViewOne;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * Holds the child found under R.id.Q, not the root; only constraintLayout shares the root
     * object.
     */
    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Parameter order differs from the field order; bind passes the root twice, once as rootView
     * and once as constraintLayout.
     */
    private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView, @NonNull CardView cardViewOne, @NonNull ComposeView composeView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout1, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardViewOne = cardViewOne;
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
        this.constraintLayout1 = constraintLayout1;
        this.editText = editText;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so when a lookup fails it still holds that lookup's
        // id and the exception below names it; for example, a missing R.id.C leaves i equal to
        // R.id.C.
        int i = R.id.B;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, i);
        if (cardView != null) {
            i = R.id.C;
            CardView cardView2 = (CardView) ViewBindings.findChildViewById(rootView, i);
            if (cardView2 != null) {
                i = R.id.N;
                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
                if (composeView != null) {
                    // The root itself is cast rather than searched, so a root that is not a
                    // ConstraintLayout throws ClassCastException here after the first three
                    // lookups succeed.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.Q;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout2 != null) {
                        i = R.id.f0;
                        EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                        if (editText != null) {
                            i = R.id.y0;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView != null) {
                                i = R.id.V0;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout != null) {
                                    i = R.id.q1;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (recyclerView != null) {
                                        i = R.id.g2;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView != null) {
                                            i = R.id.i2;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView2 != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; the nested ifs fall through to the throw
                                                // on the first null, and later ids are never
                                                // searched.
                                                return new FragmentChatBinding(constraintLayout, cardView, cardView2, composeView, constraintLayout, constraintLayout2, editText, imageView, linearLayout, recyclerView, textView, textView2);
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
        // getResourceName gives the full package:type/entry name of the id held in i, so the
        // message points at the missing view in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root: with a null parent the inflater has no parent to take layout
        // params from.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_chat, parent, false);
        // Callers passing true must pass a non-null parent, since the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
