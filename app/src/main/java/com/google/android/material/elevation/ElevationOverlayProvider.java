/*
 * Reads the theme's elevation-overlay switch, the overlay and accent colours and the surface
 * colour once, at construction. It keeps them in final fields together with the display density,
 * so later reads need no theme lookup. Nothing here recomputes them, so after a theme or density
 * change only a new instance reflects the new values.
 */
package com.google.android.material.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {

    /**
     * Math.round(5.1) gives 5, so OVERLAY_ACCENT_COLOR_ALPHA is always 5.
     */
    public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1d);
    /**
     * The colour fields hold ARGB ints and are Color.TRANSPARENT, which is 0, when the theme does
     * not resolve the attribute.
     */
    public final int elevationOverlayAccentColor;
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;

    public final int colorSurface;
    public final float displayDensity;


    /**
     * Reads four theme attributes once, passing false or 0 as the fallback argument, and caches
     * them with the screen density.
     */
    public ElevationOverlayProvider(Context context) {
        // Overlays stay off (false) unless the theme sets elevationOverlayEnabled.
        this.elevationOverlayEnabled =
                MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor =
                com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, Color.TRANSPARENT);
        this.elevationOverlayAccentColor =
                com.google.android.material.color.MaterialColors.getColor(context,
                        com.google.android.material.R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
        this.colorSurface =
                com.google.android.material.color.MaterialColors.getColor(context,
                        com.google.android.material.R.attr.colorSurface, Color.TRANSPARENT);
        // Density here is the display's pixels per dp, for example 2.0 on a 320 dpi screen.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
