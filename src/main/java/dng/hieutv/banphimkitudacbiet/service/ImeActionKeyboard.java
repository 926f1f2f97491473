/*
 * Keyboard layout that builds every key as an OffsetKey and keeps the key with code 10 as it is
 * parsed. applyImeAction then relabels that key for the editor's action, and does nothing if the
 * layout had no such key.
 */
package dng.hieutv.banphimkitudacbiet.service;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import dng.hieutv.banphimkitudacbiet.R;

public class ImeActionKeyboard extends Keyboard {

    private Key mEnterKey;

    public ImeActionKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    /**
     * The mask keeps the action bits and the no-enter-action flag, so a field that sets that flag
     * matches no case and gets the return icon; GO, NEXT and SEND switch to text labels, SEARCH to
     * an icon.
     */
    public void applyImeAction(Resources res, int imeAction) {
        if (mEnterKey == null) {
            return;
        }
        switch (imeAction & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.string_label_keyboard_key_go);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.string_label_keyboard_key_next);
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_keyboard_search);
                mEnterKey.label = null;
                break;
            case EditorInfo.IME_ACTION_SEND:
                mEnterKey.iconPreview = null;
                mEnterKey.icon = null;
                mEnterKey.label = res.getText(R.string.string_label_keyboard_key_send);
                break;
            default:
                mEnterKey.icon = res.getDrawable(R.drawable.ic_keyboard_return);
                mEnterKey.label = null;
                break;
        }
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = new OffsetKey(res, parent, x, y, parser);
        // The Keyboard constructor calls this for each key; if several keys use code 10, the last
        // one parsed is kept.
        if (key.codes[0] == 10) {
            mEnterKey = key;
        }
        return key;
    }

    class OffsetKey extends Key {
        public OffsetKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        /**
         * Overriding this method so that we can reduce the target area for the
         * key that closes the keyboard.
         */
        @Override
        public boolean isInside(int xPos, int yPos) {
            // For the cancel key the test point is moved up 10px, so the accepted band shifts
            // down: the top 10px of the key no longer count, and 10px just below it do.
            return super.isInside(xPos, codes[0] == KEYCODE_CANCEL ? yPos - 10 : yPos);
        }
    }
}
