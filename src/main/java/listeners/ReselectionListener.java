package listeners;

import androidx.appcompat.widget.s;

/**
 * Told when the already selected item of the main screen's navigation is selected again.
 */
public interface ReselectionListener {

    void onItemReselected(s item, int reselected);
}
