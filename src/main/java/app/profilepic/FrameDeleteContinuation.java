/*
 * Coroutine body that runs after a saved frame is deleted. It shows a success toast, then rebuilds
 * the saved-frames adapter's list without the entry the fragment marked in pendingIndex and
 * submits it. invoke creates a fresh instance bound to the same fragment and runs its body once
 * with Unit.
 */
package app.profilepic;

import android.widget.Toast;

import app.editor.panels.SavedFramesAdapter;

import com.tordevik.profilepic.R;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.NullChecks;

public final class FrameDeleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SavedFragment fragment;

	public FrameDeleteContinuation(SavedFragment savedFragment, Continuation completion) {
		super(2, completion);
		this.fragment = savedFragment;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new FrameDeleteContinuation(fragment, completion);
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		return ((FrameDeleteContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		List mutableList;
		// Rethrows if the coroutine was resumed with a failure, so the toast and the list change
		// happen only on success.
		ResultKt.throwOnFailure(result);
		Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.frame_delete_successfully), Toast.LENGTH_SHORT).show();
		SavedFramesAdapter photoAdapter = fragment.savedAdapter;
		if (photoAdapter == null) {
			NullChecks.throwUninitialized("savedAdapter");
			throw null;
		}
		Object currentList = photoAdapter.getCurrentList();
		NullChecks.checkExpression("savedAdapter.currentList", currentList);
		// The removal is made on a copy built by toMutableList, and that copy is what submitList
		// receives.
		mutableList = CollectionsKt.toMutableList((Collection) currentList);
		mutableList.remove(fragment.pendingIndex);
		// savedAdapter is read and null-checked again rather than reusing photoAdapter, so both
		// reads must find it set.
		SavedFramesAdapter adapter = fragment.savedAdapter;
		if (adapter == null) {
			NullChecks.throwUninitialized("savedAdapter");
			throw null;
		}
		adapter.submitList(mutableList);
		return Unit.INSTANCE;
	}
}
