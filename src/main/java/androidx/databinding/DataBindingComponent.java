package androidx.databinding;

/**
 * Written by the data-binding compiler for each app, with a getter per instance binding adapter.
 * The app's layouts use only static adapters, so it has no members.
 */
public interface DataBindingComponent {
}
