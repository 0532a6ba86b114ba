package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

/**
 * Small helpers for request parameters, input fields and lists. Several names are kept for one
 * helper because callers use them.
 */
public final class FieldUtils {

    private FieldUtils() {
    }

    /** A parameter map holding one pair. */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** The text typed into the layout's field. */
    public static String getText(TextInputLayout inputLayout) {
        return String.valueOf(inputLayout.getEditText().getText());
    }

    public static String textOf(TextInputLayout inputLayout) {
        return getText(inputLayout);
    }

    public static String getTextValue(TextInputLayout inputLayout) {
        return getText(inputLayout);
    }

    public static String getValue(TextInputLayout inputLayout) {
        return getText(inputLayout);
    }

    public static String getNomor(TextInputLayout inputLayout) {
        return getText(inputLayout);
    }

    /** Length of the text typed into the layout's field. */
    public static int textLength(TextInputLayout inputLayout) {
        return getText(inputLayout).length();
    }

    public static int getLength(TextInputLayout inputLayout) {
        return textLength(inputLayout);
    }

    public static int getTextLength(TextInputLayout inputLayout) {
        return textLength(inputLayout);
    }

    /** Gives the list a linear layout in the orientation (RecyclerView.VERTICAL = 1). */
    public static void setupRecycler(int orientation, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void setupLayoutManager(int orientation, RecyclerView recyclerView) {
        setupRecycler(orientation, recyclerView);
    }

    public static void setupRecyclerView(int orientation, RecyclerView recyclerView) {
        setupRecycler(orientation, recyclerView);
    }

    public static void setupList(int orientation, RecyclerView recyclerView) {
        setupRecycler(orientation, recyclerView);
    }
}
