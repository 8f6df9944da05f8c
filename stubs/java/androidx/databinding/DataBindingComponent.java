package androidx.databinding;

/**
 * Stands in for the DataBindingComponent that the data binding compiler generates for the app.
 * The app declares no instance @BindingAdapter methods, so it has no members.
 */
public interface DataBindingComponent {
}
