package app.keyboard.core.suggestion;

import android.widget.PopupWindow;

/**
 * Popup gợi ý của bàn phím; bàn phím chỉ đóng nó (isShowing, dismiss).
 */
public class SuggestionPopup extends PopupWindow {
}
