package app.dialog;

/**
 * Holds one DialogTask, fixed at construction, and nothing else.
 */
public final class DialogHolderRef
{
    public final DialogTask holder;

    public DialogHolderRef(DialogTask dt)
    {
        holder = dt;
    }
}
