package app.profilepic;

import android.widget.Toast;

import adapter.PhotoAdapter;

import com.tordevik.profilepic.R;
import com.google.android.gms.internal.measurement.u1_2;

import java.util.Collection;
import java.util.List;

import pa.p_2;

import ya.s_2;

/**
 * completion step after a saved frame is deleted: tells the user, then drops the entry at
 * pendingIndex from the adapter's list
 */
public final class FrameDeleteContinuation extends la.h_2 implements p_2 {
	public final SavedFragment fragment;

	public FrameDeleteContinuation(SavedFragment savedFragment, ja.e_2 completion) {
		super(completion);
		this.fragment = savedFragment;
	}

	@Override
	public final ja.e_2 c(Object value, ja.e_2 completion) {
		return new FrameDeleteContinuation(fragment, completion);
	}

	@Override
	public final Object a(Object scope, Object completion) {
		return ((FrameDeleteContinuation) c((s_2) scope, (ja.e_2) completion)).f(fa.g_2.a);
	}

	@Override
	public final Object f(Object result) {
		List mutableList;
		u7.b_2.t(result);
		// the toast shows before savedAdapter is checked, so it appears even when that check
		// throws
		Toast.makeText(fragment.S(), fragment.q(R.string.frame_delete_successfully), Toast.LENGTH_SHORT).show();
		PhotoAdapter photoAdapter = fragment.savedAdapter;
		if (photoAdapter == null) {
			u1_2.A("savedAdapter");
			throw null;
		}
		Object currentList = photoAdapter.d.f;
		u1_2.e("savedAdapter.currentList", currentList);
		mutableList = ga.m_2.W0((Collection) currentList);
		mutableList.remove(fragment.pendingIndex);
		PhotoAdapter adapter = fragment.savedAdapter;
		if (adapter == null) {
			u1_2.A("savedAdapter");
			throw null;
		}
		adapter.o(mutableList);
		return fa.g_2.a;
	}
}
