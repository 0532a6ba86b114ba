package app.items;

import java.util.List;

/**
 * One row of a sectioned list: a header row (view type 0) carrying a text, or a data row (view
 * type 1) carrying a model. The adapters read the same values under several names, so a row keeps
 * them all in step: type = viewType, label = title = header, value = data, and loading follows
 * placeholder when a row is made a placeholder.
 */
public class ListItem<T> {

    public int viewType;
    public int type;

    public String header;
    public String label;
    public String title;

    /**
     * The row's model; a header row holds its text here too, so value always gives the row's
     * content.
     */
    public T data;
    public T value;

    /**
     * True for a shimmer row that only holds the place of a row still loading.
     */
    public boolean placeholder;
    public Boolean loading = Boolean.FALSE;

    /**
     * Index of this row in the list it was built for.
     */
    public int position;

    @SuppressWarnings("unchecked")
    public ListItem(String header) {
        this.viewType = 0;
        this.type = 0;
        this.header = header;
        this.label = header;
        this.title = header;
        this.data = (T) header;
        this.value = (T) header;
    }

    public ListItem(T data) {
        this.viewType = 1;
        this.type = 1;
        this.data = data;
        this.value = data;
    }

    /**
     * The text of the last header row in items, or null when there is none. A new page of a
     * date-grouped list starts with a header only when its first date differs from this one.
     */
    public static String lastHeader(List items) {
        if (items == null) {
            return null;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof ListItem && !((ListItem) item).placeholder && ((ListItem) item).type == 0) {
                return ((ListItem) item).header;
            }
        }
        return null;
    }
}
