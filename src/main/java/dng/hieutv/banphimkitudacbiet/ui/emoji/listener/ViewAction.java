package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import android.view.View;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ViewAction {

    /**
     * Performs an action on the given view.
     *
     * @param view
     *            the view to perform the action on.
     */
    void apply(View view);
}
