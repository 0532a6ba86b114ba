package app.listeners;

/**
 * Told that an action has finished and its result can be handed on (CallbackDispatcher).
 */
public interface ActionListener {

    void dispatchResult();
}
