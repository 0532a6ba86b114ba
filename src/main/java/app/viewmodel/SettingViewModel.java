package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped view model the kolektif number screen obtains; it holds no state of its own.
 */
public class SettingViewModel extends ViewModel {
}
