/*
 * Shows a WhatsApp-style preview tab. The optional image source comes from the "param1" argument
 * in onCreate. onCreateView inflates the tab layout, verifies its three image views and fills the
 * two static previews with bundled drawables through Glide. A supplied source replaces the main
 * preview and releases the activity's postponed enter transition, and a listener that removes
 * itself when that transition ends is attached to the shared-element enter transition.
 */
package app.profilepic;

import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;
import com.bumptech.glide.Glide;
import util.NullChecks;

public final class WhatsAppTabFragment extends Fragment {
	/**
	 * Remains null without arguments or a "param1" string.
	 */
	public String paramValue;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (getArguments() != null) {
			paramValue = getArguments().getString("param1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		NullChecks.checkParameter("inflater", inflater);
		View inflate = inflater.inflate(R.layout.fragment_whats_tab, viewGroup, false);
		// i is updated before each lookup, so a missing ivWhatsppPreview, for example, leaves i at
		// R.id.ivWhatsppPreview and the exception names that view.
		int i = R.id.img_wa_prev1;
		AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_wa_prev1);
		if (imageView != null) {
			i = R.id.img_wa_prev2;
			AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_wa_prev2);
			if (imageView2 != null) {
				i = R.id.ivWhatsppPreview;
				AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivWhatsppPreview);
				if (imageView3 != null) {
					// The cast requires a ConstraintLayout root; any other root type throws
					// ClassCastException.
					ConstraintLayout root = (ConstraintLayout) inflate;
					Glide.with(imageView)
							.load(R.drawable.ic_wa_prev_1)
							.into(imageView);
					Glide.with(imageView2)
							.load(R.drawable.ic_wa_prev_2)
							.into(imageView2);
					// the user photo goes into ivWhatsppPreview; a null paramValue leaves its
					// layout drawable and skips the startPostponedEnterTransition call
					if (paramValue != null) {
						Glide.with(imageView3)
								.load(paramValue)
								.into(imageView3);
						FragmentActivity activity = requireActivity();
						ActivityCompat.startPostponedEnterTransition(activity);
					}
					// listener mode 2 is added on every onCreateView call, photo or not
					Transition enterTransition = requireActivity().getWindow().getSharedElementEnterTransition();
					if (enterTransition != null) enterTransition.addListener(new SelfRemovingTransitionListener(2));
					NullChecks.checkExpression("binding.root", root);
					return root;
				}
			}
		}
		// Reached only when a lookup returned null; the remembered ID becomes a readable resource
		// name for the error message.
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
