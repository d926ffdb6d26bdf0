/*
 * Shows a strip of filter previews. Every row draws the same preview bitmap, or a placeholder when
 * none is set, tinted by a color filter built from that row's preset string. Row 0 is shown
 * untinted under the "original" label. selectedIndex chooses which row gets a 2 dp card stroke and
 * a selected label, and nothing in this adapter changes it after creation. Each bind attaches a
 * MultiClickListener built from the holder, 2 and this adapter.
 */
package app.editor.panels

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.picker.MultiClickListener
import com.tordevik.profilepic.R
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import databinding.ChildFilterBinding
import filter.ColorFilterBuilder
import filter.FilterSelectionListener
import util.SliderHelper

class FilterAdapter(val context: Context, @JvmField val listener: FilterSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every row. When it is null, rows load the filter_none drawable through Glide
     * instead, and the color filter below is still applied.
     */
    @JvmField
    var previewBitmap: Bitmap? = null
    /**
     * Position of the highlighted row. It starts at 0, the original.
     */
    @JvmField
    var selectedIndex = 0

    // Each preset holds ten comma-separated adjustment values; the first entry is the original image
    @JvmField
    val filters: ArrayList<String> = arrayListOf("",
        "50,50,56,50,37,43,5,-18944,50,50",
        "50,50,50,55,50,51,5,-10240,50,50",
        "43,58,60,50,42,51,17,-10240,50,50",
        "42,56,50,50,61,51,0,-10240,50,50",
        "43,58,59,50,46,51,1,-10240,50,50",
        "50,50,0,50,58,37,31,-25344,50,50",
        "50,50,0,50,66,293,0,-2031361,50,50",
        "41,56,0,50,62,217,0,-16752129,50,100",
        "41,56,0,50,50,217,0,-16752129,50,100",
        "71,50,0,33,50,217,0,-16752129,50,100",
        "20,71,0,57,50,217,0,-16752129,50,100",
        "64,54,0,57,50,51,0,-10240,50,0",
        "29,60,0,54,50,50,0,0,50,50",
        "46,50,54,50,54,326,8,-65392,50,50",
        "50,55,57,50,62,146,26,-16711826,30,50",
        "60,50,57,54,50,152,0,-16711801,50,50",
        "54,50,41,50,63,14,6,-50432,50,50",
        "50,50,50,50,35,51,33,-10240,50,50",
        "32,65,32,50,28,51,33,-10240,50,50",
        "32,67,50,50,35,51,33,-10240,50,50",
        "32,67,18,50,35,51,33,-10240,30,50",
        "41,50,50,50,66,346,0,-65477,36,50",
        "50,50,59,50,35,51,33,-10240,30,50",
        "50,50,50,50,50,51,14,-10240,50,50",
        "41,50,58,50,43,45,0,-16640,45,50",
        "37,55,50,50,35,51,33,-10240,30,50",
        "42,58,50,50,50,242,11,-16252673,50,50",
        "38,50,50,54,54,50,12,-11264,50,50",
        "63,43,10,50,36,38,40,-24320,50,50",
        "50,50,31,50,50,69,20,-2556160,50,50",
        "41,50,59,50,37,45,14,-16640,37,50",
        "40,57,38,50,64,346,12,-65477,30,50",
        "50,50,0,50,35,51,33,-10240,50,50",
        "50,50,13,50,58,184,33,-16716289,50,50",
        "59,65,20,50,35,17,50,-47104,30,50",
        "54,50,0,54,28,350,19,-65494,50,50",
        "42,50,41,50,45,43,21,-18944,50,50",
        "34,50,18,50,72,228,16,-16763905,50,50"
    )

    /**
     * One row per preset string, the empty first entry included, so a row's position is also its
     * preset index.
     */
    override fun getItemCount() : Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BindingViewHolder
        val binding = h.binding
        // Selection is shown only by the stroke and isSelected, so when selectedIndex changes,
        // both the old and new rows must be rebound.
        binding.cardViewFilter.strokeWidth = if (selectedIndex == position) SliderHelper.dpToPx(2) else 0
        binding.textViewFilter.isSelected = selectedIndex == position

        // The image source is set before the tint, so the color filter applies to either source.
        if (previewBitmap != null) {
            binding.imageViewFilter.setImageBitmap(previewBitmap)
            binding.imageViewFilter.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            Glide.with(binding.imageViewFilter).load(R.drawable.filter_none)
                .into(binding.imageViewFilter)
        }

        // Position 0 holds the empty string, which would make Integer.parseInt throw, so that row
        // takes the untinted branch.
        if (position > 0) {
            // The label is built from the position, so row 3 reads F-3.
            binding.textViewFilter.text = String.format("F-$position")
            // Every preset here splits into ten fields. A preset with fewer would throw
            // IndexOutOfBoundsException at fields[9].
            val fields = filters[position].split(",")
            val imageView = binding.imageViewFilter
            val params = ColorFilterBuilder()
            // Fields 0 to 3 and 9 go through SliderHelper.mapProgress with their own bounds and are
            // converted back to Int.
            params.brightness = SliderHelper.mapProgress(Integer.parseInt(fields[0]), -100f, 100f).toInt()
            params.contrast = SliderHelper.mapProgress(Integer.parseInt(fields[1]), -80f, 80f).toInt()
            params.saturation = SliderHelper.mapProgress(Integer.parseInt(fields[2]), -100f, 100f).toInt()
            params.warmth = SliderHelper.mapProgress(Integer.parseInt(fields[3]), -50f, 50f).toInt()
            // Fields 4, 6, 7 and 8 are assigned unmapped. Field 7 holds signed values such as
            // -10240, which parseInt accepts.
            params.vibrance = Integer.parseInt(fields[4])
            params.overlayColor = Integer.parseInt(fields[7])
            params.overlayAlpha = Integer.parseInt(fields[6])
            params.overlayStrength = Integer.parseInt(fields[8])
            params.hue = SliderHelper.mapProgress(Integer.parseInt(fields[9]), -180f, 180f).toInt()
            // Replaces whatever filter the recycled view carried from its previous position.
            imageView.colorFilter = params.build()
        } else {
            binding.textViewFilter.text = context.getString(R.string.original)
            // Cleared so that a recycled view which last showed a preset is not left tinted.
            binding.imageViewFilter.colorFilter = null
        }

        // A new listener is created on every bind and replaces the one set for the view's previous
        // position.
        val listener = MultiClickListener(h, 2, this)
        h.itemView.setOnClickListener(listener)

    }

    /**
     * Inflates child_filter without attaching it and looks up the three children in turn. Each
     * lookup runs only if the one before it found its view. missingId always holds the id being
     * looked for, so the exception names the first child that is missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.child_filter, parent, false)
        var missingId = R.id.cardViewFilter
        val cardView = ViewBindings.findChildViewById(view, R.id.cardViewFilter) as MaterialCardView?
        if (cardView != null) {
            missingId = R.id.imageViewFilter
            val imageView = ViewBindings.findChildViewById(view, R.id.imageViewFilter) as AppCompatImageView?
            if (imageView != null) {
                missingId = R.id.textViewFilter
                val textView = ViewBindings.findChildViewById(view, R.id.textViewFilter) as AppCompatTextView?
                if (textView != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // throws ClassCastException here.
                    val layout = view as ConstraintLayout
                    val binding = ChildFilterBinding(layout, cardView, imageView, textView)
                    return BindingViewHolder(binding)
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
