package app.home;

/**
 * Host of the login steps: the OTP method picker asks it to send the login request for the chosen
 * method (index).
 */
public interface StepHost {

    void showStep(int index);
}
