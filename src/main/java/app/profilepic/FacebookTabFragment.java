/*
 * Shows a Facebook-style preview tab. onCreate reads an optional image source from the "param1"
 * argument, and the fragment lifecycle runs it before onCreateView. onCreateView inflates the tab
 * layout, checks that each required child view exists and fills the two static previews with
 * bundled drawables through Glide. A given source goes into the circular preview and releases the
 * activity's postponed enter transition. A listener that removes itself when the transition ends
 * is then attached to the window's shared-element enter transition.
 */
package app.profilepic;

import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.tordevik.profilepic.R;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import util.NullChecks;

public final class FacebookTabFragment extends Fragment {
	/**
	 * Stays null when the fragment has no arguments or no "param1" string; otherwise Glide
	 * receives it as the load model.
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
		View inflate = inflater.inflate(R.layout.fragment_facebook_tab, viewGroup, false);
		// i always holds the ID of the view being looked up, so the exception at the end names the
		// first missing one; a missing img_fb_prev2, for example, leaves i at R.id.img_fb_prev2.
		int i = R.id.guideLinePH11;
		Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideLinePH11);
		if (guideline != null) {
			i = R.id.img_fb_prev1;
			AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_fb_prev1);
			if (imageView != null) {
				i = R.id.img_fb_prev2;
				AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.img_fb_prev2);
				if (imageView2 != null) {
					i = R.id.ivFacebookPreview;
					CircularImageView circularImageView = (CircularImageView) ViewBindings.findChildViewById(inflate, R.id.ivFacebookPreview);
					if (circularImageView != null) {
						i = R.id.ivFacebookPreview_border;
						AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFacebookPreview_border);
						if (imageView3 != null) {
							i = R.id.top_line;
							// The guideline and top_line are only checked for presence; nothing
							// else here uses them.
							if (ViewBindings.findChildViewById(inflate, R.id.top_line) != null) {
								// The cast requires the layout's root element to be a
								// ConstraintLayout, or it throws ClassCastException.
								ConstraintLayout root = (ConstraintLayout) inflate;
								Glide.with(imageView)
										.load(R.drawable.ic_fb_prev_1)
										.into(imageView);
								Glide.with(imageView2)
										.load(R.drawable.ic_fb_prev_2)
										.into(imageView2);
								// a null paramValue leaves the circular preview as the layout
								// draws it and skips the startPostponedEnterTransition call
								if (paramValue != null) {
									Glide.with(circularImageView)
											.load(paramValue)
											.into(circularImageView);
									FragmentActivity activity = requireActivity();
									ActivityCompat.startPostponedEnterTransition(activity);
								}
								// added on every onCreateView call whether or not a photo was given; requireActivity() must
								// return an activity with a window by this point
								Transition enterTransition = requireActivity().getWindow().getSharedElementEnterTransition();
								if (enterTransition != null) enterTransition.addListener(new SelfRemovingTransitionListener(0));
								NullChecks.checkExpression("binding.root", root);
								return root;
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the remembered ID into a
		// readable name for the message.
		String resourceName = inflate.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
