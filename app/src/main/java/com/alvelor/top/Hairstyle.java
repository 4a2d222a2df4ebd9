package com.alvelor.top;

import android.net.Uri;

import java.io.Serializable;

/**
 * Value type of eight fields, all compared by equals and hashCode.
 */
public final class Hairstyle implements Serializable {

    public final String gender;

    public final String name;

    public final String length;

    public final boolean selected;

    public final Uri url;

    public final String type;

    public final String version;

    public final String hairstyleDescription;

    /**
     * The description parameter is stored in hairstyleDescription.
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

    public static Hairstyle withSelected(Hairstyle original, boolean selected) {
        return new Hairstyle(original.gender, original.name, original.length,
                selected, original.url, original.type, original.version,
                original.hairstyleDescription);
    }

    public final String getGender() {
        return this.gender;
    }

    @Override
    public final String toString() {
        // toString labels hairstyleDescription as "description".
        return common.DataClassHelpers.appendAndBuild(new StringBuilder("Hairstyle(gender=").append(this.gender).append(", name=").append(this.name).append(", length=")
                .append(this.length).append(", selected=").append(this.selected).append(", url=").append(this.url).append(", type=").append(this.type)
                .append(", version=").append(this.version).append(", description="), this.hairstyleDescription, ")");
    }

    @Override
    public final int hashCode() {
        // Every String field and url must be non-null, or hashCode and equals throw
        // NullPointerException.
        int result = this.gender.hashCode() * 31;
        result = common.DataClassHelpers.hashString(this.name, result, 31);
        result = common.DataClassHelpers.hashString(this.length, result, 31);
        result = common.DataClassHelpers.hashBoolean(this.selected, result, 31);
        // url's hash is multiplied by 31 here because further fields follow it, unlike in
        // HairColor where url comes last.
        result = (this.url.hashCode() + result) * 31;
        result = common.DataClassHelpers.hashString(this.type, result, 31);
        result = common.DataClassHelpers.hashString(this.version, result, 31);
        return this.hairstyleDescription.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Hairstyle)) return false;
        Hairstyle that = ((Hairstyle) other);
        // selected takes part in equality, so a selected copy never equals its unselected
        // original.
        if (!gender.equals(that.gender)) return false;
        if (!name.equals(that.name)) return false;
        if (!length.equals(that.length)) return false;
        if (selected != that.selected) return false;
        if (!url.equals(that.url)) return false;
        if (!type.equals(that.type)) return false;
        if (!version.equals(that.version)) return false;
        if (!hairstyleDescription.equals(that.hairstyleDescription)) return false;

        return true;
    }
}
