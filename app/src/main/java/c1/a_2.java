package c1;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class a_2 {

    /**
     * Math.round(5.1) gives 5, so f is always 5.
     */
    public static final int f = (int) Math.round(5.1d);
    public final int c;
    public final boolean a_3;
    public final int b;

    public final int d;
    public final float e;


    /**
     * Reads four theme attributes once, passing false or 0 as the fallback argument, and caches
     * them with the screen density.
     */
    public a_2(Context context) {
        this.a_3 =
                MaterialAttributes.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
        this.b =
                com.google.android.material.color.MaterialColors.getColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
        this.c =
                com.google.android.material.color.MaterialColors.getColor(context,
                        com.google.android.material.R.attr.elevationOverlayAccentColor, 0);
        this.d =
                com.google.android.material.color.MaterialColors.getColor(context,
                        com.google.android.material.R.attr.colorSurface, 0);
        // Density here is the display's pixels per dp, for example 2.0 on a 320 dpi screen.
        this.e = context.getResources().getDisplayMetrics().density;
    }
}
