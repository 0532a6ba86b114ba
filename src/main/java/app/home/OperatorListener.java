package app.home;

/**
 * Host of TopupMessageFragment. Implemented by TopupActivity, to which TopupMessageActionListener
 * casts it back.
 */
public interface OperatorListener {
}
