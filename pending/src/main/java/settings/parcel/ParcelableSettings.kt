package settings.parcel

import android.os.Parcel
import android.os.Parcelable

import creators.SafeParcelCreator

import kotlin.jvm.internal.q_2

import safeparcel.SafeParcelableBase

/**
 * Each property is written under a fixed field id, 2 through 10, in declaration order.
 */
class ParcelableSettings(
    val showTitle: Boolean,
    val showSubtitle: Boolean,
    val label: String?,
    val visible: Boolean,
    val scale: Float,
    val limit: Int,
    val enabled: Boolean,
    val animated: Boolean,
    val closable: Boolean,
) : SafeParcelableBase() {
    /**
     * Shorter form: label stays null and limit is -1.
     */
    constructor(
        showTitle: Boolean,
        showSubtitle: Boolean,
        visible: Boolean,
        scale: Float,
        enabled: Boolean,
        animated: Boolean,
        closable: Boolean,
    ) : this(showTitle, showSubtitle, null, visible, scale, -1, enabled, animated, closable)

    override fun writeToParcel(out: Parcel, flags: Int) {
        val header = q_2.Q(out, 20293)
        q_2.A(out, 2, showTitle)
        q_2.A(out, 3, showSubtitle)
        q_2.H(out, 4, label)
        q_2.A(out, 5, visible)
        // The float for scale is written by hand: this int is its header, so these two writes must
        // stay adjacent, in this order, between fields 5 and 7.
        out.writeInt(262150)
        out.writeFloat(scale)
        q_2.E(out, 7, limit)
        q_2.A(out, 8, enabled)
        q_2.A(out, 9, animated)
        q_2.A(out, 10, closable)
        q_2.i0(out, header)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSettings> = SafeParcelCreator(10)
    }
}
