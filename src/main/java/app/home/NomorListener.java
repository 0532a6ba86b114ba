package app.home;

/**
 * Host of RegisterDownlineFragment. Implemented by RegisterDownlineActivity, to which
 * RegisterDownlineClickListener casts it back.
 */
public interface NomorListener {
}
