/*
 * Turns a tapped symbol into a text sticker on the EditActivity's sticker view. It measures every
 * line of the symbol at a fixed 30-pixel text size, builds a ShapeDrawable just large enough for
 * the text plus a 10-pixel margin, and sets the sticker's bounds and text from it. The sticker is
 * added at once if the sticker view has been laid out, otherwise the add is posted to run later.
 */
package app.editor.panels;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tordevik.profilepic.activity.EditActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.AddStickerTask;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextDrawableSticker;
import util.NullChecks;
import layouts.SingleViewBinding;



public final class SymbolViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final SymbolAdapter adapter;

    public final SingleViewBinding binding;

    public SymbolViewHolder(
            SymbolAdapter adapter,
            SingleViewBinding binding
    ) {
        super((AppCompatTextView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((AppCompatTextView) binding.view).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION; a holder with no bound entry ignores the tap.
        if (this.getBindingAdapterPosition() == -1) {
            return;
        }
        SymbolAdapter symbolAdapter = this.adapter;
        SymbolListener listener = symbolAdapter.listener;
        if (listener != null) {
            String symbol = (String) symbolAdapter.getItem(this.getBindingAdapterPosition());
            NullChecks.checkExpression(
                    "getItem(bindingAdapterPosition)",
                    symbol
            );
            EditActivity activity = (EditActivity) listener;
            TextDrawableSticker sticker = new TextDrawableSticker(activity);
            Paint.Align align = Paint.Align.CENTER;
            // Splits on newlines; a symbol without one gives a single line.
            String[] lines = symbol.split("\n");
            float totalHeight = 0.0F;
            int w = 0;

            // Measure every line to size the sticker's transparent backing drawable.
            for (String line : lines) {
                Rect bounds = new Rect();
                // A new paint per line with the same settings, so only each line's width and
                // height differ.
                Paint pF = new TextPaint(65);
                pF.setStyle(Paint.Style.FILL);
                pF.setTextSize(30.0F);
                pF.setTypeface(null);
                pF.setTextAlign(align);
                pF.setTextScaleX(1.0F);
                pF.setAntiAlias(true);
                pF.setLetterSpacing(0.0F);
                pF.getTextBounds(line, 0, line.length(), bounds);
                Paint.FontMetrics fontMetrics = pF.getFontMetrics();

                // Each line adds its font height, so two lines with a height of 35 give 70 before
                // spacing.
                totalHeight += fontMetrics.descent - fontMetrics.ascent;
                // w keeps the widest line seen, rounded to whole pixels.
                if (w < pF.measureText(line)) {
                    w = Math.round(pF.measureText(line));
                }
            }

            Log.d("StickerView", "getDrawableResize: " + lines.length);
            if (lines.length > 1) {
                float lineCount = lines.length;
                float spacing = sticker.lineSpacing;
                // Adds the sticker's line spacing once per gap between lines: three lines add 3s
                // minus s, which is 2s.
                totalHeight += lineCount * spacing - spacing;
            }

            int h = (int) totalHeight;
            ShapeDrawable drawable = new ShapeDrawable();
            // Both dimensions get a 10-pixel margin, e.g. a height of 70 becomes 80.
            drawable.setIntrinsicHeight(h + 10);
            w = w + 10;
            drawable.setIntrinsicWidth(w);
            drawable.getPaint().setColor(0);
            sticker.drawable = drawable;
            int width = sticker.getWidth();
            int height = sticker.getHeight();
            // Both rectangles are set from the sticker's size after its drawable has been
            // assigned.
            sticker.realBounds.set(0, 0, width, height);
            int width2 = sticker.getWidth();
            int height2 = sticker.getHeight();
            sticker.textRect.set(0, 0, width2, height2);
            sticker.mode = 3;
            sticker.text = symbol;
            StickerView stickerView = activity.getBinding().stickerView;

            // If the sticker view has not been laid out yet, the add goes through AddStickerTask
            // posted to the view instead of running now.
            if (ViewCompat.isLaidOut(stickerView)) {
                stickerView.addSticker(sticker, 1);
            } else {
                stickerView.post(new AddStickerTask(stickerView, sticker));
            }
        }
    }
}
