package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;

/**
 * Binding for delete_mode_fragment: the saved modes to pick one to delete.
 */
public final class DeleteModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view itself. */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView cardsList;

    @NonNull
    public final TextView deleteButton;

    public DeleteModeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardsList, @NonNull TextView deleteButton) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.cardsList = cardsList;
        this.deleteButton = deleteButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DeleteModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.delete_mode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeleteModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cards_list_view;
            RecyclerView cardsList = rootView.findViewById(id);
            if (cardsList == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            return new DeleteModeBinding((LinearLayout) rootView, cardsList, deleteButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
