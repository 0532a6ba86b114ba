package com.m23.cashpoin3.models.objects;

/**
 * One checkbox row of the category filter: a category name and whether its products are shown.
 */
public final class ItemCheckModel {

    private boolean checked;
    private String title;

    public ItemCheckModel(boolean checked, String title) {
        this.checked = checked;
        this.title = title;
    }

    public boolean getChecked() {
        return checked;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
