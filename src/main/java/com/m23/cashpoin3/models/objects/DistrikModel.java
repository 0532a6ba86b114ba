package com.m23.cashpoin3.models.objects;

/**
 * A district (getDistrik, data[]), parsed by Gson with the JSON keys id and nama and shown by name
 * in a spinner.
 */
public final class DistrikModel {

    private String id;
    private String nama;

    public String getId() {
        return id;
    }

    /**
     * The name, which is what the spinner shows.
     */
    @Override
    public String toString() {
        return nama;
    }
}
