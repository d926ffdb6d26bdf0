/*
 * Keeps the four views of one filter preset item together: the root layout, a card, an image and a
 * text view. The constructor stores them as given and checks none for null.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of child_filter, one filter preset.
 */
public final class ChildFilterBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardViewFilter;
    public final AppCompatImageView imageViewFilter;
    public final AppCompatTextView textViewFilter;

    public ChildFilterBinding(ConstraintLayout root, MaterialCardView cardViewFilter, AppCompatImageView imageViewFilter,
                              AppCompatTextView textViewFilter) {
        this.root = root;
        this.cardViewFilter = cardViewFilter;
        this.imageViewFilter = imageViewFilter;
        this.textViewFilter = textViewFilter;
    }
}
