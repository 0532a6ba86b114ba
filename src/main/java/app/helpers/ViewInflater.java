package app.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Objects;

/**
 * Short static helpers the adapters, fragments and requests share. Several names are kept for one
 * helper because callers use them.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /** Inflates layoutId with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** A new transaction of the fragment manager (the second argument is the same manager). */
    public static FragmentTransaction beginTransaction(FragmentManager fragmentManager, FragmentManager sameManager) {
        return fragmentManager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager fragmentManager, FragmentManager sameManager) {
        return beginTransaction(fragmentManager, sameManager);
    }

    public static FragmentTransaction createTransaction(FragmentManager fragmentManager, FragmentManager sameManager) {
        return beginTransaction(fragmentManager, sameManager);
    }

    /** A parameter map holding two pairs. */
    public static HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Checks that a selection was made: the selected value must not be null. */
    public static void handleSelection(Object selected) {
        Objects.requireNonNull(selected, "selection");
    }
}
