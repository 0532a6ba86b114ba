package app.listeners;

/**
 * Host of PilihSimpleProdukFragment. Implemented by TransaksiSimpleActivity;
 * SimpleProdukFilterHandler casts it back to that activity.
 */
public interface SimpleSelectionHost {
}
