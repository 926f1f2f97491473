package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import android.view.View;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ViewHandler {

    /**
     * Handles the given view.
     */
    void handle(View view);
}
