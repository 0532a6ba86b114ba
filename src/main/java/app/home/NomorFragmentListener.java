package app.home;

/**
 * Host of LoginNomorFragment. Implemented by LoginActivity, to which LoginNumberClickListener
 * casts it back.
 */
public interface NomorFragmentListener {
}
