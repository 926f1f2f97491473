package dng.hieutv.banphimkitudacbiet.ui.emoji.listener;

import android.view.View;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface ViewConsumer {

    /**
     * accepts the given view.
     */
    void accept(View v);
}
