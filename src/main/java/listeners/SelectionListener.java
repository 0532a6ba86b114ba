package listeners;

import androidx.appcompat.widget.s;

/**
 * Selection callbacks of the main screen (options menu entry, bottom navigation item, tab). The
 * bottom navigation itself is driven by MainActivity.navigationListener.
 */
public interface SelectionListener {

    void onOptionSelected(int index);

    void onItemSelected(s item, int selected);

    void onTabSelected(int index);
}
