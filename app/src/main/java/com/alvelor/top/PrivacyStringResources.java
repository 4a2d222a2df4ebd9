/*
 * Static integer resource identifier, kept as a plain mutable field.
 */
package com.alvelor.top;

public abstract class PrivacyStringResources {

    public static int privacyText = 2131231051;

}
