package common;

/**
 * Common supertype of the function-like callback interfaces in package callback. It declares no
 * members; each subtype adds its own single method.
 */
public interface Callback {
}
