package app.home;

/**
 * Host of LoginFragment (the OTP step). Implemented by LoginActivity, to which LoginResultRunnable
 * casts it back.
 */
public interface LoginContract {
}
