package app.kolektif;

/**
 * Sends the kolektif transaction for the ticked destination numbers.
 */
public interface KolektifSubmitListener {

    void submitKolektifNumbers();
}
