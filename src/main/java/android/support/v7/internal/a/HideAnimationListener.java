/*
 * Finishes hiding the action bar when its hide animation ends, working directly on the fields of
 * the owning WindowDecorActionBar. It puts the content and container translations back to zero and
 * hides the container, and in one context display mode the split view too. It then ends the
 * owner's current animation, runs any deferred action-mode destroy callback, and asks the overlay
 * layout to apply window insets again.
 */
package android.support.v7.internal.a;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

final class HideAnimationListener extends ViewPropertyAnimatorListenerAdapter {
	final WindowDecorActionBar actionBar;

	HideAnimationListener(WindowDecorActionBar owner) {
		this.actionBar = owner;
	}

	@Override
	public final void onAnimationEnd(View view) {
		// Both translations go back to zero together, so the next show starts from views that are
		// not shifted.
		if (actionBar.contentAnimationsEnabled && actionBar.contentView != null) {
			ViewCompat.setTranslationY(actionBar.contentView, 0.0f);
			ViewCompat.setTranslationY(actionBar.containerView, 0.0f);
		}
		if (actionBar.splitView != null && actionBar.contextDisplayMode == 1) {
			actionBar.splitView.setVisibility(View.GONE);
		}
		actionBar.containerView.setVisibility(View.GONE);
		actionBar.containerView.setTransitioning(false);
		WindowDecorActionBar.clearCurrentAnimation(actionBar);
		// Both fields are cleared after the call, so a later run of this method skips the call
		// until deferredModeDestroyCallback is set again.
		if (actionBar.deferredModeDestroyCallback != null) {
			actionBar.deferredModeDestroyCallback.onDestroyActionMode(actionBar.deferredDestroyActionMode);
			actionBar.deferredDestroyActionMode = null;
			actionBar.deferredModeDestroyCallback = null;
		}
		if (actionBar.overlayLayout != null) {
			ViewCompat.requestApplyInsets(actionBar.overlayLayout);
		}
	}
}
