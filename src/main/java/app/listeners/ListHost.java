package app.listeners;

import app.items.ListItem;

/**
 * Told which row of a list was tapped (the row's ListItem).
 */
public interface ListHost {

    void onItemClick(ListItem item);
}
