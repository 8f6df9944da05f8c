/*
 * Binds the app's main layout, a ConstraintLayout root holding a fragment container, a loader
 * ConstraintLayout with an animation view, and a message text view. inflate inflates without a
 * parent and rejects attaching. bind requires four ids in order and keeps only the root, the
 * loader layout and the message as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galsavik.ralnoro.R;

public final class RalnoRoMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout loaderLayout;

    @NonNull
    public final TextView message;

    /**
     * The fragment container and the animation view are required by bind, but they are reachable
     * only through the view tree, not through fields here.
     */
    public RalnoRoMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView appNavHostFragmentContainer,
            @NonNull ConstraintLayout loaderLayout, @NonNull LottieAnimationView lottieLoader,
            @NonNull TextView message) {
        this.rootView = rootView;
        this.loaderLayout = loaderLayout;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RalnoRoMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // whoever adds this root supplies them.
        View root = inflater.inflate(R.layout.jio_pay_main, null, false);
        // Attaching to a parent is not supported for this layout.
        if (attachToParent) {
            // throw null raises a NullPointerException, so attachToParent true always fails before
            // any binding happens.
            throw null;
        }
        return bind(root);
    }

    @NonNull
    public static RalnoRoMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The generic lookup casts at the assignment, so a view with this id that is not a
            // FragmentContainerView throws ClassCastException rather than reaching the null check.
            id = R.id.app_nav_host_fragment_container;
            FragmentContainerView appNavHostFragmentContainer = rootView.findViewById(id);
            if (appNavHostFragmentContainer == null) {
                break missingId;
            }

            id = R.id.loader_layout;
            ConstraintLayout loaderLayout = rootView.findViewById(id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.lottie_loader;
            LottieAnimationView lottieLoader = rootView.findViewById(id);
            if (lottieLoader == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new RalnoRoMainBinding((ConstraintLayout) rootView, appNavHostFragmentContainer,
                    loaderLayout, lottieLoader, message);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
