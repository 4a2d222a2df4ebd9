/*
 * Describes one hair colour option by name, selection flag, description and image Uri. Selection
 * is changed by copying through withSelected rather than by mutation, and equality and hashing
 * compare all four fields, selected included. Java serialization writes the plain fields by
 * default and carries the Uri separately as text.
 */
package com.alvelor.top;

import android.net.Uri;

import java.io.Serializable;

public final class HairColor implements Serializable {

    public final String name;

    public final boolean selected;

    public final String description;

    /**
     * Left non-final because readObject must assign it after the default fields have been read.
     */
    public transient Uri url;

    public HairColor(String name, boolean selected,
            String description, Uri url) {
        this.name = name;
        this.selected = selected;
        this.url = url;
        this.description = description;
    }

    /**
     * Copies every field except selected, so the copy shares the same Uri instance as the
     * original.
     */
    public static HairColor withSelected(HairColor original, boolean selected) {
        return new HairColor(original.name, selected,  original.description, original.url);
    }

    public final HairColor withSelected(boolean selected) {
        return withSelected(this, selected);
    }

    // Colour id ("ziranhei"), sent to the server.
    public final String getName() {
        return this.name;
    }

    /**
     * Alias of getName that returns the same field.
     */
    public final String getId() {
        return this.name;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Uri getUrl() {
        return this.url;
    }

    public final Uri getImageUrl() {
        return this.url;
    }

    @Override
    public final String toString() {
        return "HairColor(name=" + this.name + ", selected=" + this.selected + ", description=" + this.description + ", url=" + this.url + ')';
    }

    @Override
    public final int hashCode() {
        // Folds name, selected, description and url together as ((h(name)·31 + h(selected))·31 +
        // h(description))·31 + h(url); every reference field must be non-null, or this throws
        // NullPointerException.
        int result = this.name.hashCode() * 31;
        result = (Boolean.hashCode(selected) + result) * 31;
        result = (this.description.hashCode() + result) * 31;
        return this.url.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HairColor)) return false;
        HairColor that = ((HairColor) other);
        // Copies that differ only in selected are unequal, so withSelected(true) never equals its
        // unselected source.
        if (!name.equals(that.name)) return false;
        if (selected != that.selected) return false;
        if (!description.equals(that.description)) return false;
        if (!url.equals(that.url)) return false;

        return true;
    }

    // android.net.Uri is not Serializable, so url travels as its text and is parsed back.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
        out.writeObject(url == null ? null : url.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads back what writeObject wrote after the default fields, in the same order; a null
        // text restores a null url.
        String text = (String) in.readObject();
        url = text == null ? null : Uri.parse(text);
    }
}
