package app.keyboard.core.suggestion;

import android.widget.PopupWindow;

/**
 * The keyboard's suggestion popup; the keyboard only closes it (isShowing, dismiss).
 */
public class SuggestionPopup extends PopupWindow {
}
