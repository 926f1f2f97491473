/*
 * Callback for a picked symbol, given the Context in which to act on it.
 */
package app.recent;

import android.content.Context;

public interface EmoticonListener {
    void onEmoticonSelected(Context context, Symbol emoticon);
}
