/*
 * Describes one hairstyle option by gender, name, length, selection flag, image Uri, type, version
 * and display description. Selection is changed by copying through withSelected, and equality and
 * hashing compare all eight fields, so selected and unselected copies differ. Several getters are
 * aliases: getDstname returns name, getCategory returns version, and getDescription and
 * getDisplayname return the description. The Uri is written as text by custom serialization hooks
 * and parsed back on read.
 */
package com.alvelor.top;

import android.net.Uri;

import java.io.Serializable;

public final class Hairstyle implements Serializable {

    public final String gender;

    public final String name;

    public final String length;

    public final boolean selected;

    /**
     * Left non-final because readObject assigns it after the default fields are restored.
     */
    public transient Uri url;

    public final String type;

    /**
     * Also exposed through getCategory, so both accessors always agree.
     */
    public final String version;

    /**
     * Filled from the constructor's last parameter, description, and returned by three getters.
     */
    public final String hairstyleDescription;

    /**
     * The parameter order is gender, name, length, selected, url, type, version, description, and
     * callers must keep it, since most of these are Strings and a swap would not be caught at
     * compile time.
     */
    public Hairstyle(String gender, String name, String length,
                     boolean selected, Uri url, String type,
                     String version, String description) {
        this.gender = gender;
        this.name = name;
        this.length = length;
        this.selected = selected;
        this.url = url;
        this.type = type;
        this.version = version;
        this.hairstyleDescription = description;
    }

    /**
     * Copies the other seven fields unchanged, including the same Uri reference.
     */
    public static Hairstyle withSelected(Hairstyle original, boolean selected) {
        return new Hairstyle(original.gender, original.name, original.length,
                selected, original.url, original.type, original.version,
                original.hairstyleDescription);
    }

    public final String getGender() {
        return this.gender;
    }

    /**
     * Creator for the Kotlin factory com.alvelor.top.model.Hairstyle(..., category, name), which
     * Kotlin callers use to pass named arguments.
     */
    public static Hairstyle create(String gender, String name, String length,
                                   boolean selected, Uri url, String type,
                                   String version, String description) {
        // Takes the same argument order as the constructor and adds no checks or defaults.
        return new Hairstyle(gender, name, length, selected, url, type, version, description);
    }

    public final Hairstyle withSelected(boolean selected) {
        return withSelected(this, selected);
    }

    // Server style id ("f13", "25_II", "m29"), sent as the selected file.
    public final String getName() {
        return this.name;
    }

    /**
     * Alias of getName that returns the same field.
     */
    public final String getDstname() {
        return this.name;
    }

    public final String getLength() {
        return this.length;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final Uri getUrl() {
        return this.url;
    }

    public final Uri getImageUrl() {
        return this.url;
    }

    public final String getType() {
        return this.type;
    }

    // "1" goes to /hairgan, "2" to /aitransfer.
    public final String getVersion() {
        return this.version;
    }

    /**
     * Returns version rather than type, so reading a category gives the same value as getVersion.
     */
    public final String getCategory() {
        return this.version;
    }

    // Chinese display label, mostly "".
    public final String getHairstyleDescription() {
        return this.hairstyleDescription;
    }

    public final String getDescription() {
        return this.hairstyleDescription;
    }

    public final String getDisplayname() {
        return this.hairstyleDescription;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Hairstyle(gender=").append(this.gender).append(", name=").append(this.name).append(", length=")
                .append(this.length).append(", selected=").append(this.selected).append(", url=").append(this.url).append(", type=").append(this.type)
                .append(", version=").append(this.version).append(", description=").append(this.hairstyleDescription).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Folds all eight fields in declaration order with a multiplier of 31; every reference
        // field must be non-null, or this throws NullPointerException.
        int result = this.gender.hashCode() * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (this.length.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.selected) + result) * 31;
        result = (this.url.hashCode() + result) * 31;
        result = (this.type.hashCode() + result) * 31;
        result = (this.version.hashCode() + result) * 31;
        return this.hairstyleDescription.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Hairstyle)) return false;
        Hairstyle that = ((Hairstyle) other);
        if (!gender.equals(that.gender)) return false;
        if (!name.equals(that.name)) return false;
        if (!length.equals(that.length)) return false;
        // Two copies that differ only in selected are unequal, so a selection toggle yields a
        // distinct value in sets and maps.
        if (selected != that.selected) return false;
        if (!url.equals(that.url)) return false;
        if (!type.equals(that.type)) return false;
        if (!version.equals(that.version)) return false;
        if (!hairstyleDescription.equals(that.hairstyleDescription)) return false;

        return true;
    }

    // android.net.Uri is not Serializable, so url travels as its text and is parsed back.
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // The default fields are written first and the url text last; readObject reads them in
        // that same order.
        out.defaultWriteObject();
        out.writeObject(url == null ? null : url.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        String text = (String) in.readObject();
        // Rebuilds the Uri from its written text, and a null written value restores null.
        url = text == null ? null : Uri.parse(text);
    }
}
