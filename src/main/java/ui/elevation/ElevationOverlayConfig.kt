/*
 * Reads the elevation overlay settings from the theme: whether overlays are enabled (false if the
 * attribute is unset), plus the overlay, accent and surface colours (0 if unresolved). It also
 * keeps the display density.
 */
package ui.elevation

import android.content.Context

import com.google.android.material.color.MaterialColors
import com.google.android.material.resources.MaterialAttributes

import com.tordevik.profilepic.R

class ElevationOverlayConfig(context: Context) {
    val elevationEnabled = MaterialAttributes.resolveBoolean(
        context, R.attr.elevationOverlayEnabled, false
    )
    val overlayColor = MaterialColors.getColor(
        context, R.attr.elevationOverlayColor, 0
    )
    val accentColor = MaterialColors.getColor(
        context, R.attr.elevationOverlayAccentColor, 0
    )
    val surfaceColor = MaterialColors.getColor(
        context, R.attr.colorSurface, 0
    )

    val density = context.resources.displayMetrics.density

    companion object {
        /**
         * Math.round gives the Long 5 here, which is then narrowed to Int.
         */
        val defaultOverlayElevation = Math.round(5.1000000000000005).toInt()
    }
}
