/*
 * Runs a soft keyboard as an Android input method: it builds a qwerty layout and two symbol
 * layouts, turns key presses into edits through the current InputConnection, and offers an
 * emoticon popup and an emoji panel. Letters collect in composingText, which mirrors the editor's
 * composing region, and a separator commits them. While suggestions are on, each change requeries
 * a Realm dictionary for up to ten words sharing the prefix and shows them in the candidate strip.
 * With the language label set to Vietnamese, typedText and typedWord track the current word so
 * that trigger keys can rewrite it through the vowel tables. A Realm instance is opened in
 * onStartInput and closed in onFinishInput, and the label's text is itself the language state that
 * typing, suggestions and dictionary updates read.
 */
package dng.hieutv.banphimkitudacbiet.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.MetaKeyKeyListener;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import androidx.appcompat.widget.AppCompatTextView;

import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.Emoji;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiClickListener;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiImageView;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiView;
import dng.hieutv.banphimkitudacbiet.search.VoiceSearchHelper;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.EmojiPickListener;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.EmojiSelectListener;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewAction;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewConsumer;
import dng.hieutv.banphimkitudacbiet.ui.emoji.listener.ViewHandler;
import dng.hieutv.banphimkitudacbiet.ui.logo.LogoActivity_;

import app.recent.EmoticonPopup;
import app.recent.EmoticonView;
import app.recent.Symbol;
import app.keyboard.core.suggestion.SuggestionPopup;
import app.util.FileUriUtils;
import app.util.VowelTables;
import app.prefs.SharedPrefs;
import app.dictionary.English;
import app.dictionary.Vietnamese;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyboard's input method service.
 */
public class EmoticonSoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener {
    private final String logTag = EmoticonSoftKeyboard.class.getSimpleName();
    /**
     * Open only between onStartInput and onFinishInput; the dictionary queries in updateCandidates
     * and addWordToDictionary rely on it being set.
     */
    protected Realm realm;

    /**
     * Rebuilt on every showEmoticonPopup call; dismissEmoticonPopup only hides it and keeps the
     * reference.
     */
    private EmoticonPopup emoticonPopup = null;
    private SuggestionPopup suggestionPopup = null;

    /**
     * Taken from the layout built by onCreateInputView, which onStartInput runs for every session,
     * so it is replaced each time.
     */
    private EmoticonKeyboardView keyboardView;
    /**
     * Chosen for the field in onStartInput and applied to the view in onStartInputView;
     * onFinishInput sets it back to qwerty.
     */
    private ImeActionKeyboard currentKeyboard;
    private ImeActionKeyboard qwertyKeyboard;
    private ImeActionKeyboard symbolsKeyboard;
    private ImeActionKeyboard symbolsShiftKeyboard;
    /**
     * Shown or hidden in onStartInputView according to the suggestion setting, and filled through
     * showCandidates.
     */
    private CandidateView candidateView;
    /**
     * Characters that end a word, loaded once in onCreate; isWordSeparator tests a key code
     * against them.
     */
    private String wordSeparators;
    /**
     * Completions from the editor, kept only in completion mode so pickCandidate can commit one by
     * index.
     */
    private CompletionInfo[] completions;

    /**
     * Meta keys held at the last key press
     */
    private long metaState;
    /**
     * How soon a second shift tap must follow the first to turn shift lock on
     */
    private static final long CAPS_LOCK_TIMING_TRESHOLD = 100l;
    /**
     * Whether shift lock is on
     */
    private boolean capsLock;

    /**
     * Time of the last shift tap
     */
    private long lastTapTime;

    /**
     * Maximum width when the keyboards were last built
     */
    private int lastMaxWidth;

    /**
     * True only for text fields with the suggestion setting on that are not password, URI, email,
     * filter or auto-complete fields; it also gates meta-key tracking in onKeyDown and onKeyUp.
     */
    private boolean suggestionEnabled;
    /**
     * Set only for auto-complete fields, to isFullscreenMode() at that moment; when true, the
     * editor's own completions replace the dictionary suggestions.
     */
    private boolean isFullscreen;

    /**
     * Used for the current subtype shown on the space key and for the input method picker.
     */
    private InputMethodManager inputMethodManager;
    private VoiceSearchHelper voiceSearchHelper;

    /**
     * Key codes sent by the layouts: the custom function keys use negative values, which cannot
     * clash with character codes, the close, mode, delete and shift keys reuse the Keyboard
     * constants, and SPACE_KEY is the character code of a space.
     */
    private static final int Q_KEY = -105;
    private static final int CLOSE_KEY = Keyboard.KEYCODE_CANCEL;
    private static final int SPACE_KEY = 32;
    private static final int SYMBOLS_KEY = -12;
    private static final int EMOTICON_KEY = -101;
    private static final int VOICE_KEY = -111;
    private static final int COLOR_KEY = -104;
    private static final int ABC_KEY = -11;
    private static final int MODE_CHANGE_KEY = Keyboard.KEYCODE_MODE_CHANGE;
    private static final int TYPE_KEY = -100;
    private static final int DELETE_KEY = Keyboard.KEYCODE_DELETE;
    private static final int SHIFT_KEY = Keyboard.KEYCODE_SHIFT;

    /**
     * The emoji panel
     */
    private EmojiView emojiView;

    /**
     * Whatever is appended here is shown in the editor with setComposingText and committed by
     * commitComposing, which then empties it.
     */
    private StringBuilder composingText = new StringBuilder();

    /** predicted words*/
    private List<String> candidates = new ArrayList<>();

    /** key combinations that build the syllables of each Vietnamese word*/
    private VowelTables vowelTables = new VowelTables();

    /** input view layouts to switch between: without and with a chosen background*/
    private int[] layoutIds = {R.layout.view_input_nomarl_keyboard,
            R.layout.view_input_setting_keyboard};

    /**
     * Built-in backgrounds: a stored background setting n from 1 to 10 selects entry n - 1, so 1
     * picks hinh1.
     */
    private int[] backgroundIds = {R.drawable.hinh1, R.drawable.hinh2, R.drawable.hinh3, R.drawable.hinh4, R.drawable.hinh5, R.drawable.hinh6, R.drawable.hinh7, R.drawable.hinh8, R.drawable.hinh9, R.drawable.hinh10};

    /** every key typed for the current word*/
    private String typedText = "";

    /** the current word as shown, with its Vietnamese accents*/
    private String typedWord = "";
    /**
     * Its text, ENGLISH or VIETNAMESE, is compared literally elsewhere to choose the language, so
     * the label serves as the language state.
     */
    private AppCompatTextView languageText;

    /**
     * SharedPrefs is initialised here, before any input view is built, because every later
     * callback reads its settings from it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        wordSeparators = getResources().getString(R.string.word_separators);
        voiceSearchHelper = new VoiceSearchHelper(this);
        SharedPrefs.init(this);
    }

    /**
     * Builds the three layouts; once they exist, later calls return early while the maximum width
     * equals lastMaxWidth, so the keyboard instances and their shift states are kept.
     */
    @Override
    public void onInitializeInterface() {
        if (qwertyKeyboard != null) {
            // This method can be called more than once on the same instance
            int displayWidth = getMaxWidth();
            if (displayWidth == lastMaxWidth) return;
            lastMaxWidth = displayWidth;
        }
        qwertyKeyboard = new ImeActionKeyboard(this, R.xml.qwerty);
        symbolsKeyboard = new ImeActionKeyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new ImeActionKeyboard(this, R.xml.symbols_shift);
        // A number field as the first field keeps the current keyboard, so there must be one.
        currentKeyboard = qwertyKeyboard;
    }

    /**
     *  view that shows the suggestions for the typed keys
     */

    @Override
    public View onCreateCandidatesView() {
        // The returned view is the whole strip layout; only its CandidateView child is kept, and
        // it is given this service.
        View view = getLayoutInflater().inflate(R.layout.view_ad_banner, null);
        candidateView = view.findViewById(R.id.mViewCandidate);
        candidateView.setService(this);
        return view;
    }

    /**
     * Recreates the input view for every session, so background, key colour and language settings
     * are reread, then chooses a layout and the suggestion mode from the field's input type.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        setInputView(onCreateInputView());
        composingText.setLength(0);
        // composingText was just emptied, so this call only clears the strip and never reaches the
        // realm, which is opened at the end of this method.
        updateCandidates();
        if (!restarting) {
            // Clear all meta states unless this is a restart in the same field, where the user
            // may still be in the middle of a multi-key sequence
            metaState = 0;
        }
        // Suggestion and completion mode start off and are turned on again only by the text case
        // below.
        suggestionEnabled = false;
        isFullscreen = false;
        completions = null;
        // The class bits pick the layout: number fields keep the current layout, date-time and
        // phone fields get symbols, and text and every other class get qwerty.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
                currentKeyboard.applyImeAction(getResources(), attribute.imeOptions);
                break;
            case InputType.TYPE_CLASS_DATETIME:
                currentKeyboard = symbolsKeyboard;
                break;
            case InputType.TYPE_CLASS_PHONE:
                currentKeyboard = symbolsKeyboard;
                break;
            case InputType.TYPE_CLASS_TEXT:
                currentKeyboard = qwertyKeyboard;
                suggestionEnabled = SharedPrefs.getBoolean("SHARE_PRE_VALUE_SUGGESTION");
                // We now look for a few special variations of text that will
                // modify our behavior.
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;

                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // no suggestions while typing a password
                    suggestionEnabled = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_URI ||
                        variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                        variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    suggestionEnabled = false;
                }
                // Auto-complete fields supply their own completions through onDisplayCompletions,
                // which acts only when isFullscreen is true; in that mode updateCandidates does
                // nothing.
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    suggestionEnabled = false;
                    isFullscreen = isFullscreenMode();
                }
                // Has an effect only when the view already shows the qwerty layout; see
                // updateShiftState.
                updateShiftState(attribute);
                break;
            default:
                currentKeyboard = qwertyKeyboard;
                updateShiftState(attribute);
        }
        // Runs for every input class after the layout choice above, so whichever layout was chosen
        // gets the editor's imeOptions.
        currentKeyboard.applyImeAction(getResources(), attribute.imeOptions);
        // Opened for every input session and paired with closeRealm in onFinishInput; a restart
        // in the same field skips onFinishInput, so the earlier instance is closed here.
        closeRealm();
        realm = Realm.getDefaultInstance();
    }

    /**
     * updates the shift state of the qwerty keyboard to the caps mode
     * that the field asks for at the cursor
     */
    private void updateShiftState(EditorInfo attr) {
        int caps = 0;
        // Returns without change if there is no view yet or it shows a symbols layout, since only
        // the qwerty letters follow the caps mode.
        if (attr == null || keyboardView == null || qwertyKeyboard != keyboardView.getKeyboard()) {
            return;
        }
        EditorInfo ei = getCurrentInputEditorInfo();
        if (ei != null && ei.inputType != InputType.TYPE_NULL) {
            // getCursorCapsMode returns nonzero when the editor wants a capital at the cursor, for
            // example at the start of a sentence in a sentence-capitalised field.
            caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
        }
        // Caps lock keeps shift on whatever the field asks for; the view's caps-lock indicator
        // then follows the resulting shift state.
        keyboardView.setShifted(capsLock || caps != 0);
        keyboardView.setCapsLock(keyboardView.isShifted());
    }

    /**
     * applies the event's meta keys to the kept meta state and types the resulting
     * character, so that key combinations involving meta keys are handled
     */
    private boolean handleMetaKeyEvent(int key, KeyEvent event) {
        // Meta keys pressed before this key are folded in, the character is read with them, and
        // then the meta states that are not locked are released for the next key.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, key, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
        InputConnection ic = getCurrentInputConnection();
        // Returns false for keys with no character or when there is no editor connection, so
        // onKeyDown passes the event on to the default handling.
        if (c == 0 || ic == null) {
            return false;
        }
        // drop the combining accent flag bit
        if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
        }

        // combine the accent with the last composing character
        if (composingText.length() > 0) {
            char accent = composingText.charAt(composingText.length() - 1);
            // getDeadChar returns 0 when the pair has no composed form, and c is then typed as is;
            // otherwise the last composing character is removed and the composed character takes
            // its place through onKey.
            int composed = KeyEvent.getDeadChar(accent, c);
            if (composed != 0) {
                c = composed;
                composingText.setLength(composingText.length() - 1);
            }
        }
        // Goes through onKey, so the character gets the same feedback, separator handling and
        // language logic as a tapped key.
        onKey(c, null);
        return true;
    }

    /**
     * A key code counts as a separator when its character appears in the separators string;
     * negative function codes are cast to a char as well, so they match only if that char is in
     * the string.
     */
    public boolean isWordSeparator(int code) {
        String separators = getWordSeparators();
        return separators.contains(String.valueOf((char) code));
    }

    /**
     * Handles hardware keys: space, delete and enter clear the Vietnamese word state, delete edits
     * the composing text through the soft-key path, and other keys go through meta handling while
     * suggestions are on; anything not consumed falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Close the popups, then let the keyboard handle the back key.
                dismissEmoticonPopup();
                dismissSuggestionPopup();
                // Only the first event of a held back key asks the view to close an open popup
                // keyboard; if the view handled it, the key is consumed and the input method stays
                // open.
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_SPACE:
                resetComposing();
                break;

            case KeyEvent.KEYCODE_DEL:
                // Delete one character or a run of them.
                resetComposing();
                // With composing text, delete goes through onKey so the buffer and the editor
                // shrink together; without it the editor deletes by itself through the default
                // handling.
                if (composingText.length() > 0) {
                    onKey(DELETE_KEY, null);
                    return (true);
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                resetComposing();
                // Returning false leaves enter to the editor, which performs its own action.
                return false;

            default:
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState()
                        & KeyEvent.META_ALT_ON) != 0) {
                    // ALT + SPACE
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        keyDownUp(KeyEvent.KEYCODE_A);
                        keyDownUp(KeyEvent.KEYCODE_N);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        keyDownUp(KeyEvent.KEYCODE_R);
                        keyDownUp(KeyEvent.KEYCODE_O);
                        keyDownUp(KeyEvent.KEYCODE_I);
                        keyDownUp(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // Typed keys are composed here only while suggestions are on, so the dictionary
                // can follow them; otherwise the editor receives the raw key.
                if (suggestionEnabled) {
                    if (handleMetaKeyEvent(keyCode, event)) {
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * updates the meta state when a key is released
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Release tracking matters only while onKeyDown is tracking meta keys, which it does under
        // the same condition.
        if (suggestionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Helper to send a key down / key up pair to the current editor.
     */
    private void keyDownUp(int keyEventCode) {
        // Sends straight to the connection without a null check, so it needs an active input
        // session.
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Ends the session: clears suggestions and the Vietnamese state, closes the popups and the
     * view's own popups, puts qwerty back as the layout for the next field, and closes the realm
     * opened in onStartInput.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        clearCandidates();
        resetComposing();
        dismissEmoticonPopup();
        dismissSuggestionPopup();
        composingText.setLength(0);
        updateCandidates();
        setCandidatesViewShown(false);
        currentKeyboard = qwertyKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }
        closeRealm();
    }

    /**
     * the keyboard view
     */

    @Override
    public View onCreateInputView() {
        // Built afresh on each onStartInput, reading the background, language and key colour
        // settings each time; the returned view is installed with setInputView.
        View view = null;
        LayoutInflater layoutInflater = getLayoutInflater();
        // Background setting 0 selects the plain layout; any other value, including -1 for a user
        // image, selects the layout meant to carry a background.
        int layout = SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND") == 0 ? layoutIds[0] : layoutIds[1];
        view = layoutInflater.inflate(layout, null);

        languageText = view.findViewById(R.id.mTvLanguage);
        // Setting 0 is English and any other value Vietnamese; the label text set here is the
        // language state read by typing, suggestions and the dictionary.
        languageText.setText(SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE") == 0 ? "ENGLISH" : "VIETNAMESE");
        languageText.setTextColor(SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE") == 0 ? Color.WHITE : Color.YELLOW);

        View imgSymbols = view.findViewById(R.id.mImgCoolSymbols);
        View imgEmtpy = view.findViewById(R.id.mImgCoolEmpty);
        View imgSetting = view.findViewById(R.id.mImgSetting);

        // Both buttons open the same emoticon popup; dismissing first means at most one popup is
        // showing.
        imgSymbols.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardView != null) {
                    dismissEmoticonPopup();
                    showEmoticonPopup();
                }
            }
        });

        imgEmtpy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardView != null) {
                    dismissEmoticonPopup();
                    showEmoticonPopup();
                }
            }
        });

        // A service has no task of its own, so the settings screen is started as a new task;
        // CLEAR_TOP brings back an existing instance instead of stacking another.
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoActivity_.IntentBuilder intentBuilder = LogoActivity_.intent(EmoticonSoftKeyboard.this);
                intentBuilder.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intentBuilder.start();
            }
        });

        languageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyboardView != null) {
                    toggleLanguage();
                }
            }
        });

        // keyboardView now points at the new layout's keyboard, so no state of an earlier view
        // carries over.
        keyboardView = view.findViewById(R.id.mKeyboard);

        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setKeyboard(qwertyKeyboard);
        // A stored colour of 0 falls back to white; any other value is used directly as the colour
        // int.
        keyboardView.setColorKey(SharedPrefs.getInt("SHARE_PRE_VALUE_COLOR") == 0 ? Color.WHITE : SharedPrefs.getInt("SHARE_PRE_VALUE_COLOR"));
        int background = SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND");
        Drawable drawable = null;
        File file = new File(SharedPrefs.getString("SHARE_PRE_VALUE_BACKGROUND_FILE"));

        if (background == 0) {

        } else {
            // -1 means a user image at the stored path: it is opened through a content URI and
            // decoded; if decoding gives nothing the first built-in background is used, and if the
            // file is gone no background is set.
            if (background == -1) {
                if (file.exists()) {
                    Uri uri = FileUriUtils.getUriForFile(this, file);
                    if (uri != null) {
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            drawable = Drawable.createFromStream(in, uri.toString());
                        } catch (IOException e) {
                            // if the image cannot be opened, the default background below is used
                        }
                    }

                    if (drawable != null) {
                        view.setBackground(drawable);
                    } else {
                        view.setBackgroundResource(backgroundIds[0]);
                    }
                }

            } else {
                // A built-in choice makes the saved user image obsolete, so the file is deleted.
                if (file.exists()) {
                    FileUriUtils.deleteFile(file.getAbsolutePath());
                }
                int id = SharedPrefs.getInt("SHARE_PRE_VALUE_BACKGROUND");
                // Settings 1 to 10 map onto the ten entries: for example 4 picks backgroundIds[3],
                // which is hinh4.
                int currentId = backgroundIds[(id - 1)];
                view.setBackgroundResource(currentId);
            }
        }

        // The emoji panel lives inside this layout, so its listeners are attached to each new
        // view.
        setupEmojiView(view);
        return view;
    }

    /**
     * shows the keyboard
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        // Runs after onStartInput each time the keyboard is shown, bringing the freshly built view
        // in line with the chosen layout and the current settings.
        super.onStartInputView(attribute, restarting);
        // Reread from the setting so the label, and with it the language state, matches the stored
        // choice.
        if (languageText != null) {
            languageText.setText(SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE") == 0 ? "ENGLISH" : "VIETNAMESE");
            languageText.setTextColor(SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE") == 0 ? Color.WHITE : Color.YELLOW);
        }
        resetComposing();
        keyboardView.setKeyboard(currentKeyboard);
        // closing() dismisses any popup the view still shows from before.
        keyboardView.closing();
        final InputMethodSubtype subtype = inputMethodManager.getCurrentInputMethodSubtype();
        keyboardView.setSubtypeOnSpaceKey(subtype);
        if (voiceSearchHelper != null) {
            voiceSearchHelper.refresh();
        }
        keyboardView.setPreviewEnabled(SharedPrefs.getBoolean("SHARE_PRE_VALUE_KEY_PREVIEW"));
        // The strip follows the suggestion setting alone, even in fields where suggestionEnabled
        // was turned off.
        candidateView.setVisibility(SharedPrefs.getBoolean("SHARE_PRE_VALUE_SUGGESTION") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype subtype) {
        // Keeps the space key's label current when the user switches subtype.
        keyboardView.setSubtypeOnSpaceKey(subtype);
    }

    /**
     * On qwerty, shift toggles unless caps lock holds it on; on the symbol layouts, shift swaps
     * between the two symbol layouts and sets each keyboard's own shift state to match.
     */
    private void toggleShift() {
        if (keyboardView == null) return;

        Keyboard current = keyboardView.getKeyboard();
        if (qwertyKeyboard == current) {
            handleDoubleTapShift();
            keyboardView.setShifted(capsLock || !keyboardView.isShifted());
            keyboardView.setCapsLock(keyboardView.isShifted());
        } else if (current == symbolsKeyboard) {
            symbolsKeyboard.setShifted(true);
            keyboardView.setKeyboard(symbolsShiftKeyboard);
            symbolsShiftKeyboard.setShifted(true);
        } else if (current == symbolsShiftKeyboard) {
            symbolsShiftKeyboard.setShifted(false);
            keyboardView.setKeyboard(symbolsKeyboard);
            symbolsKeyboard.setShifted(false);
        }
    }

    /**
     * tapping shift twice quickly toggles shift lock
     */
    private void handleDoubleTapShift() {
        // Example: a tap at 1000 ms stores 1000; a second tap at 1080 ms falls inside the 100 ms
        // window, toggles caps lock and resets lastTapTime to 0 so a third tap starts a new pair;
        // a second tap at 1150 ms would only store 1150.
        long now = System.currentTimeMillis();
        if (lastTapTime + CAPS_LOCK_TIMING_TRESHOLD > now) {
            capsLock = !capsLock;
            lastTapTime = 0;
        } else {
            lastTapTime = now;
        }
    }

    /**
     * Commits the composing text as final text with the cursor after it and empties the buffer;
     * with no composing text it does nothing and the connection is not used.
     */
    private void commitComposing(InputConnection ic) {
        if (composingText.length() > 0) {
            ic.commitText(composingText, 1);
            composingText.setLength(0);
            updateCandidates();
        }
    }

    /**
     * clears the typed characters kept for Vietnamese input
     */
    private void resetComposing() {
        // Only the Vietnamese word state is cleared; composingText and the editor's composing
        // region stay as they are.
        typedText = "";
        typedWord = "";
    }

    /**
     * Example: composing 'abc' becomes 'ab' and the region is updated; composing 'a' is replaced
     * by empty text; with nothing composed, a real delete key is sent to the editor.
     */
    public void handleBackspace() {
        int length = composingText.length();
        if (length > 1) {
            composingText.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(composingText, 1);
            updateCandidates();
        } else if (length > 0) {
            composingText.setLength(0);
            getCurrentInputConnection().commitText("", 0);
            updateCandidates();
        } else {
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * In English mode letters join the composing text; in Vietnamese mode each letter is first
     * recorded in typedText and may, as a trigger key, rewrite the shown word instead of being
     * typed. Other characters end the Vietnamese word and are composed as they are.
     */
    private void handleTypedCharacter(int code, int[] keyCodes) {
        int primaryCode = code;
        // Shift is applied here, before the letter and trigger-key checks, so a shifted trigger
        // key such as 'A' matches none of the lowercase cases below and is typed.
        if (isInputViewShown() && keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }

        if (isLetterCode(primaryCode)) {
            if (languageText != null && languageText.getText().toString().equals("ENGLISH")) {
                composingText.append((char) primaryCode);
                getCurrentInputConnection().setComposingText(composingText, 1);
                updateShiftState(getCurrentInputEditorInfo());
                updateCandidates();
                return;
            }
            // typedText gets every key, trigger or not, so deleteLastTypedLetter can restore the
            // raw keystrokes.
            typedText += (char) primaryCode;
            // keys that transform the word
            switch (primaryCode) {
                // Each trigger key selects one pair of accented and base lists by index; when
                // tryReplaceWord rewrites or restores the word, the key itself is not typed.
                case 'a':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(0), vowelTables.getBaseGroups().get(0))) {
                        return;
                    }
                    break;
                case 'd':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(1), vowelTables.getBaseGroups().get(1))) {
                        return;
                    }
                    break;
                case 'e':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(2), vowelTables.getBaseGroups().get(2))) {
                        return;
                    }
                    break;
                case 'f':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(3), vowelTables.getBaseGroups().get(3))) {
                        return;
                    }
                    break;
                case 'j':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(4), vowelTables.getBaseGroups().get(4))) {
                        return;
                    }
                    break;
                case 'r':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(6), vowelTables.getBaseGroups().get(6))) {
                        return;
                    }
                    break;
                case 'o':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(5), vowelTables.getBaseGroups().get(5))) {
                        return;
                    }
                    break;
                case 's':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(7), vowelTables.getBaseGroups().get(7))) {
                        return;
                    }
                    break;
                case 'w':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(8), vowelTables.getBaseGroups().get(8))) {
                        return;
                    }
                    break;
                case 'x':
                    if (tryReplaceWord(vowelTables.getAccentedGroups().get(9), vowelTables.getBaseGroups().get(9))) {
                        return;
                    }
                    break;
            }
            // No rewrite happened, so the key joins the shown word and is composed like any other
            // letter.
            typedWord += (char) primaryCode;
            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(composingText, 1);
            updateShiftState(getCurrentInputEditorInfo());
            updateCandidates();
        } else {
            // A non-letter ends the Vietnamese word, but it still joins the composing text rather
            // than being committed.
            resetComposing();
            composingText.append((char) primaryCode);
            getCurrentInputConnection().setComposingText(composingText, 1);
        }
    }

    private boolean isLetterCode(int primaryCode) {
        return Character.isLetter(primaryCode);
    }

    /**
     * The lists pair by position: accents.get(i) replaces baseWords.get(i). If the word already
     * holds an accented form and none of the base forms, the trigger key undoes the accent by
     * restoring the raw keys; otherwise the first base form found, in list order, lowercase or
     * fully uppercase, is replaced by its accented form. False means the key is typed normally.
     */
    private boolean tryReplaceWord(List<String> accents, List<String> baseWords) {
        for (int i = 0; i < accents.size(); i++) {
            String item = accents.get(i);
            if (typedWord.contains(item)) {
                if (!containsTypedWord(baseWords)) {
                    deleteLastTypedLetter();
                    return true;
                }
                // An accented form is present but so is a base form, so the base form is accented
                // below instead of undoing.
                break;
            }
        }

        for (int i = 0; i < baseWords.size(); i++) {
            String item = baseWords.get(i);
            String accented = accents.get(i);
            if (typedWord.contains(item)) {
                // Only the first occurrence of the form in the word is changed.
                replaceTypedWord(item, accented);
                return true;
            } else if (typedWord.contains(item.toUpperCase())) {
                replaceTypedWord(item.toUpperCase(), accented.toUpperCase());
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the whole shown word and commits the raw keystrokes without the key just pressed,
     * which was appended to typedText before the switch. Those keystrokes are now the shown word.
     */
    private void deleteLastTypedLetter() {
        // Example: a shown word of length 3 removes 3 characters; a typedText of 'abcx' becomes
        // 'abc', which is committed and becomes the new typedWord.
        deleteBeforeCursor(typedWord.length());
        typedText = typedText.substring(0, typedText.length() - 1);
        typedWord = typedText;
        commitWord(typedText);
    }

    /**
     * Finishes the composing region first so its letters become plain text, then deletes the shown
     * word by its length and commits the rewritten word in its place; typedText keeps the raw
     * keystrokes.
     */
    private void replaceTypedWord(String old, String replacement) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.finishComposingText();
        }
        // remove the shown typedWord
        deleteBeforeCursor(typedWord.length());
        typedWord = typedWord.replaceFirst(old, replacement);
        commitWord(typedWord);
    }

    /**
     * Deletes the given number of characters before the cursor and none after; with no connection
     * it does nothing.
     */
    private void deleteBeforeCursor(int typeWordLength) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.deleteSurroundingText(typeWordLength, 0);
        }
    }

    /**
     * Commits with the cursor after the text and refreshes shift, since the rewritten word may
     * change the caps mode at the cursor.
     */
    private void commitWord(String text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(text, 1);
            updateShiftState(getCurrentInputEditorInfo());
        }
    }

    /**
     * True when any listed form is a substring of the shown word; an empty list gives false.
     */
    private boolean containsTypedWord(List<String> words) {
        for (String word : words) {
            if (typedWord.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * candidatesStart and candidatesEnd bound the editor's composing region, or are -1 when there
     * is none; the check compares the new selection against that end.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd,
                                  int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);

        // when the cursor leaves the end of the composing region, drop the composing text
        if (composingText.length() > 0 && (newSelStart != candidatesEnd
                || newSelEnd != candidatesEnd)) {
            composingText.setLength(0);
            updateCandidates();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                // finishComposingText keeps the text in the editor but ends the region, so the
                // emptied buffer and the editor agree.
                ic.finishComposingText();
            }
        }
    }

    /**
     * Both swipe directions cycle through the same three layouts, right going back and left going
     * forward.
     */
    @Override
    public void swipeRight() {
        previousKeyboard(new ImeActionKeyboard[]{
                qwertyKeyboard,
                symbolsKeyboard,
                symbolsShiftKeyboard
        });
    }

    /**
     * Example: on qwerty at index 0 the previous index is -1, which wraps to the last layout; a
     * keyboard not in the array counts as the last index, so it steps back from there.
     */
    public void previousKeyboard(ImeActionKeyboard[] keyboards) {
        int keyboardOriginId = keyboards.length - 1;
        for (int i = keyboards.length - 1; i >= 0; i--) {
            if (keyboards[i] == keyboardView.getKeyboard()) {
                keyboardOriginId = i;
                break;
            }
        }

        int previousKeyboardId = keyboardOriginId - 1;

        if (previousKeyboardId < 0) {
            keyboardView.setKeyboard(keyboards[keyboards.length - 1]);
        } else {
            keyboardView.setKeyboard(keyboards[previousKeyboardId]);
        }
    }

    @Override
    public void swipeLeft() {
        nextKeyboard(new ImeActionKeyboard[]{
                qwertyKeyboard,
                symbolsKeyboard,
                symbolsShiftKeyboard
        });
    }

    /**
     * Example: on symbolsShift at index 2 the next index 3 equals the length and wraps to qwerty;
     * a keyboard not in the array counts as index 0, so the next one is index 1.
     */
    public void nextKeyboard(ImeActionKeyboard[] keyboards) {
        int keyboardOriginId = 0;

        for (int i = 0; i < keyboards.length; i++) {
            if (keyboards[i] == keyboardView.getKeyboard()) {
                keyboardOriginId = i;
                break;
            }
        }

        int nextKeyboardId = keyboardOriginId + 1;

        if (nextKeyboardId >= keyboards.length) {
            keyboardView.setKeyboard(keyboards[0]);
        } else {
            keyboardView.setKeyboard(keyboards[nextKeyboardId]);
        }
    }

    @Override
    public void swipeDown() {
        // Commits any composing text and hides the input method, just as the close key does.
        closeInput();
    }

    @Override
    public void swipeUp() {
    }

    private void showInputMethodPicker() {
        // Does nothing when the manager could not be obtained in onCreate.
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    /**
     * Every soft key passes through here, as do hardware keys forwarded by onKeyDown and
     * handleMetaKeyEvent: feedback first, then Vietnamese state resets, then one action chosen by
     * the code, with any other code treated as a typed character.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (SharedPrefs.getBoolean("SHARE_PRE_VALUE_VOLUME")) {
            playKeyFeedback(primaryCode);
        }
        if (SharedPrefs.getBoolean("SHARE_PRE_VALUE_VIBRATION")) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            int vibrationPosition = SharedPrefs.getInt("SHARE_PRE_VALUE_VIBRATION_POSITION");
            // The stored value is the vibration length in milliseconds; 0 turns vibration off.
            if (vibrationPosition != 0) {
                // API 26 and later take a one-shot effect at the default strength; earlier
                // versions use the plain millisecond call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (vibrator != null) {
                        vibrator.vibrate(VibrationEffect.createOneShot(vibrationPosition, VibrationEffect.DEFAULT_AMPLITUDE));
                    }

                } else {
                    if (vibrator != null) {
                        vibrator.vibrate(vibrationPosition);
                    }

                }
            }
        }
        // This switch only clears state; the action itself is chosen by the chain below, so one
        // code can pass through both.
        switch (primaryCode) {
            case Q_KEY:
            case COLOR_KEY:
            case TYPE_KEY:
            case DELETE_KEY:
            case MODE_CHANGE_KEY:
            case VOICE_KEY:
                resetComposing();
                break;
            case SPACE_KEY:
                resetComposing();
                // Space clears the suggestion list and stores the word before the cursor before
                // the separator branch below commits anything.
                clearCandidates();
                addWordToDictionary();
                break;
            case '\t':
            case '\n':
                resetComposing();
                break;
        }

        // Separators are checked first, so a separator code never reaches the function-key
        // branches or handleTypedCharacter.
        if (isWordSeparator(primaryCode)) {
            // Handle separator
            if (composingText.length() > 0) {
                commitComposing(getCurrentInputConnection());
            }
            sendDigitOrEnter(primaryCode);
            updateShiftState(getCurrentInputEditorInfo());
        } else if (primaryCode == DELETE_KEY) {
            handleBackspace();
        } else if (primaryCode == SHIFT_KEY) {
            toggleShift();
        } else if (primaryCode == CLOSE_KEY) {
            closeInput();
        } else if (primaryCode == TYPE_KEY) {
            showInputMethodPicker();
        } else if (primaryCode == VOICE_KEY) {
            commitComposing(getCurrentInputConnection());
            if (voiceSearchHelper.isAvailable()) {
                String language = Locale.getDefault().getDisplayLanguage();
                voiceSearchHelper.startListening(language);
            }
        } else if (primaryCode == SYMBOLS_KEY && keyboardView != null) {
            // Switching to symbols always starts them unshifted.
            keyboardView.setKeyboard(symbolsKeyboard);
            keyboardView.setShifted(false);
        } else if (primaryCode == ABC_KEY && keyboardView != null) {
            keyboardView.setKeyboard(qwertyKeyboard);
        } else if (primaryCode == MODE_CHANGE_KEY && keyboardView != null) {
            // The mode key toggles between qwerty and the symbols, treating both symbol layouts as
            // one.
            Keyboard current = keyboardView.getKeyboard();
            if (current == symbolsKeyboard || current == symbolsShiftKeyboard) {
                current = qwertyKeyboard;
            } else {
                current = symbolsKeyboard;
            }
            keyboardView.setKeyboard(current);
            if (current == symbolsKeyboard) {
                current.setShifted(false);
            }
        } else if (primaryCode == EMOTICON_KEY) {
            // The suggestion popup is closed before the emoji panel inside the input view is
            // shown.
            dismissSuggestionPopup();
            showEmojiView();
        } else {
            handleTypedCharacter(primaryCode, keyCodes);
        }
    }

    /**
     * when the 'enter' key is pressed, a new line is entered
     *
     * @param code
     */
    private void sendDigitOrEnter(int code) {
        int keyEventCode = KeyEvent.KEYCODE_UNKNOWN;
        if (code == '\n') {
            keyEventCode = KeyEvent.KEYCODE_ENTER;
        } else if (code >= '0' && code <= '9') {
            // Digit key codes are consecutive, so '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
            keyEventCode = KeyEvent.KEYCODE_0 + code - '0';
        } else {
            // Any other separator is committed as its character without a key event.
            getCurrentInputConnection().commitText(String.valueOf((char) code), 1);
            return;
        }
        keyDownUp(keyEventCode);
    }

    /**
     * Receives whole strings from keys that output text rather than a single code; pending
     * composing text is committed first so the new text lands after it.
     */
    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        // The batch groups the composing commit and the new text into one editor update. A
        // position of 1 leaves the cursor after the inserted text.
        ic.beginBatchEdit();
        if (composingText.length() > 0) {
            commitComposing(ic);
        }
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Builds a new popup on each call, dismissing any earlier one, sizes it to the full width and
     * the keyboard height, and shows it at the bottom of the keyboard's window.
     */
    public void showEmoticonPopup() {
        if (this.emoticonPopup != null) {
            this.emoticonPopup.dismiss();
            this.emoticonPopup = null;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            View popupView = layoutInflater.inflate(R.layout.item_list_emoticon, null);
            this.emoticonPopup = new EmoticonPopup(popupView, this);
            this.emoticonPopup.registerLayoutListener();
            this.emoticonPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.keyboard_height));
            this.emoticonPopup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);
            this.emoticonPopup.setAnimationStyle(R.style.PopupNoAnimation);
            this.emoticonPopup.setKeyboardListener(new EmoticonPopup.OnKeyboardListener() {
                @Override
                public void onKeyboardShown(int height) {
                }

                @Override
                public void onKeyboardHidden() {
                    // The popup closes itself when the keyboard below it goes away.
                    EmoticonSoftKeyboard.this.dismissEmoticonPopup();
                }
            });
            // Symbols and spaces from the popup go through the composing buffer like keys but are
            // committed at once, so nothing stays composing.
            this.emoticonPopup.setListener(new EmoticonView.OnSymbolSelectedListener() {
                @Override
                public void onSymbolSelected(Symbol symbol) {
                    composingText.append(symbol.getContent());
                    commitComposing(getCurrentInputConnection());
                }
            });

            //set up key event listener
            this.emoticonPopup.setKeyListener(new EmoticonPopup.OnKeyActionListener() {
                @Override
                public void onSpaceTouched(View view) {
                    composingText.append(" ");
                    commitComposing(getCurrentInputConnection());
                }

                @Override
                public void onBackspaceTouched(View view) {
                    handleBackspace();
                }
            });
        }
    }

    private void dismissSuggestionPopup() {
        if (this.suggestionPopup != null && this.suggestionPopup.isShowing()) {
            this.suggestionPopup.dismiss();
        }
    }

    /**
     * Hides a showing popup but keeps the reference; showEmoticonPopup replaces it on its next
     * call.
     */
    private void dismissEmoticonPopup() {
        if (this.emoticonPopup != null && this.emoticonPopup.isShowing()) {
            this.emoticonPopup.dismiss();
        }
    }

    /**
     * haptic feedback and a sound when a key is pressed
     *
     * @param primaryCode
     */
    private void playKeyFeedback(int primaryCode) {
        // The flag makes the haptic tap ignore the system haptic setting, so this feedback depends
        // only on the setting checked in onKey.
        if (keyboardView != null) {
            keyboardView.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            );
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The click sound is the default; delete, done or enter, and space each get their own
            // system sound.
            int sound = AudioManager.FX_KEY_CLICK;
            switch (primaryCode) {
                case DELETE_KEY:
                    sound = AudioManager.FX_KEYPRESS_DELETE;
                    break;
                case Keyboard.KEYCODE_DONE:
                case '\n':
                    sound = AudioManager.FX_KEYPRESS_RETURN;
                    break;
                case ' ':
                    sound = AudioManager.FX_KEYPRESS_SPACEBAR;
                    break;
            }
            audioManager.playSoundEffect(sound);
        }
    }

    /**
     * Shows the strip when there are suggestions or the extract view is shown, but never hides it
     * here; the list, possibly null, is passed on to the candidate view either way.
     */
    public void showCandidates(List<String> suggestions, boolean completions, boolean typedWordValid) {
        if ((suggestions != null && suggestions.size() > 0) || isExtractViewShown()) {
            setCandidatesViewShown(true);
        }
        if (candidateView != null) {
            candidateView.setSuggestions(suggestions, completions, typedWordValid);
        }
    }

    /**
     * Empties the list in place; the candidate view itself is not updated here.
     */
    private void clearCandidates() {
        if (candidates != null) {
            candidates.clear();
        }
    }

    /**
     * updates the suggestion list from the dictionary
     */
    private void updateCandidates() {
        // Skipped in completion mode and while suggestions are off. Otherwise the list becomes the
        // composing text at index 0 followed by up to ten dictionary words beginning with it,
        // sorted by content, and an empty buffer clears the strip.
        if (!isFullscreen && suggestionEnabled) {
            if (composingText.length() > 0) {
                String lastWordLog = "getLastWork==" + getWordBeforeCursor();
                if (candidates == null) {
                    candidates = new ArrayList<>();
                } else {
                    candidates.clear();
                }

                candidates.add(composingText.toString());
                List<String> resultList = new ArrayList<>();
                // The language is read from the label text; English matches the prefix as typed,
                // Vietnamese matches it lowercased, the form addWordToDictionary stores.
                if (languageText.getText().toString().trim().equals("ENGLISH")) {
                    RealmQuery<English> query = this.realm.where(English.class);
                    query.beginsWith("content", composingText.toString());
                    query.limit(10L);
                    query.sort("content");
                    RealmResults<English> englishRealmResults = query.findAll();
                    for (English english : englishRealmResults) {
                        // Html.fromHtml turns the stored content into displayed text, so markup in
                        // dictionary entries does not appear in the strip.
                        resultList.add(String.valueOf(Html.fromHtml(String.valueOf(english.getContent()))));
                    }

                } else {
                    RealmQuery<Vietnamese> query = this.realm.where(Vietnamese.class);
                    query.beginsWith("content", composingText.toString().toLowerCase());
                    query.limit(10L);
                    query.sort("content");
                    RealmResults<Vietnamese> vietnameseRealmResults = query.findAll();
                    for (Vietnamese vietnamese : vietnameseRealmResults) {
                        resultList.add(String.valueOf(Html.fromHtml(String.valueOf(vietnamese.getContent()))));
                    }
                }
                candidates.addAll(resultList);
                // Example: composing 'ca' gives 'ca' first, then up to ten stored words starting
                // with 'ca' in sorted order.
                showCandidates(candidates, true, true);
            } else {
                showCandidates(null, false, false);
            }
        }
    }

    /**
     * adds the last word before the cursor to the Vietnamese dictionary
     */
    private void addWordToDictionary() {

        // Runs only in Vietnamese mode and only for words of two or more characters.
        if (languageText.getText().toString().equals("VIETNAMESE")) {
            String word = getWordBeforeCursor();

            if (!TextUtils.isEmpty(word)) {
                if (word.length() >= 2) {
                    RealmQuery<Vietnamese> query = realm.where(Vietnamese.class);
                    // The word is looked up and stored lowercased, as suggestions look it up, so
                    // "Chao" is matched by an existing "chao" and is not added again.
                    query.equalTo("content", word.toLowerCase());
                    if (query.findFirst() == null) {
                        final Vietnamese vietnamese = new Vietnamese();
                        vietnamese.setContent(word.toLowerCase());
                        Realm.Transaction saveHistory = new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // The next id is computed inside the write transaction from the
                                // current maximum: 41 gives 42, and an empty table gives 1.
                                Number currentId = realm.where(Vietnamese.class).max("id");
                                long nextId = (currentId == null) ? 1 : currentId.intValue() + 1;
                                vietnamese.setId(nextId);
                                realm.copyToRealm(vietnamese);

                            }
                        };

                        // The write runs asynchronously and this method returns at once; its
                        // result callbacks take no action.
                        realm.executeTransactionAsync(saveHistory, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                            }
                        });
                    }
                }
            }
        }
    }

    /*
     * Helpers and utility methods
     */

    public String getWordBeforeCursor() {
        // Reads at most 50 characters before the cursor and returns the part after the last space:
        // 'xin chao' gives 'chao', and text with no space is returned whole.
        InputConnection ic = getCurrentInputConnection();
        int length = 50;
        String textBeforeCursor = String.valueOf(ic.getTextBeforeCursor(length, 0));
        return textBeforeCursor.substring(textBeforeCursor.lastIndexOf(" ") + 1);
    }

    private void closeRealm() {
        // Can be called repeatedly: after closing it clears the field, so later calls skip, and an
        // exception from close is ignored.
        if (this.realm != null && !realm.isClosed()) {
            try {
                realm.close();
            } catch (Exception ignored) {
            }
            realm = null;
        }
    }

    private void closeInput() {
        // Commits pending composing text, then asks the system to hide this input method and
        // closes the view's popups.
        commitComposing(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();

    }

    private void showEmojiView() {
        // Changes visibility only when the panel exists and is not already visible.
        if (emojiView != null && emojiView.getVisibility() != View.VISIBLE) {
            emojiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the emoji panel of a newly built input view: chosen emojis and spaces are committed at
     * once through the composing buffer, its delete action works as backspace, and its ABC action
     * hides the panel again.
     */
    private void setupEmojiView(View view) {
        if (view == null) return;
        emojiView = view.findViewById(R.id.mEmojiView);

        if (emojiView != null) {
            emojiView.setListeners(new EmojiClickListener() {
            }, new EmojiSelectListener() {
                @Override
                public void onEmojiSelected(EmojiImageView imageView, Emoji emoji) {
                    composingText.append(emoji.getUnicode());
                    commitComposing(getCurrentInputConnection());
                }
            }, new EmojiPickListener() {
                @Override
                public void onEmojiPicked(EmojiImageView emojiImageView, Emoji emoji) {
                    composingText.append(emoji.getUnicode());
                    commitComposing(getCurrentInputConnection());
                }
            }, new ViewAction() {
                @Override
                public void apply(View view) {
                    handleBackspace();
                }
            });

            emojiView.setOnShowKeyboardAbc(new ViewConsumer() {
                @Override
                public void accept(View view) {
                    hideEmojiView();
                }
            });

            emojiView.setOnEmojiSpaceClickListener(new ViewHandler() {
                @Override
                public void handle(View view) {
                    composingText.append(" ");
                    commitComposing(getCurrentInputConnection());
                }
            });
        }
    }

    private void hideEmojiView() {
        // Uses the panel's own hide method rather than setting the visibility directly.
        if (emojiView != null && emojiView.getVisibility() != View.GONE) {
            emojiView.hide();
        }
    }

    /**
     * Swaps the label between the two languages, which switches how letters are typed and which
     * dictionary is searched, and saves 1 for Vietnamese or 0 for English; the Vietnamese word
     * state is cleared first so no half-built word carries over.
     */
    private void toggleLanguage() {
        resetComposing();
        if (languageText != null) {
            int code = 0;
            if (languageText.getText().toString().trim().equals("ENGLISH")) {
                languageText.setText("VIETNAMESE");
                languageText.setTextColor(Color.YELLOW);
                code = 1;
            } else {
                languageText.setText("ENGLISH");
                languageText.setTextColor(Color.WHITE);
                code = 0;
            }
            SharedPrefs.saveInt("SHARE_PRE_VALUE_LANGUAGE", code);
        }
    }

    private String getWordSeparators() {
        return wordSeparators;
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Acts only in completion mode; null entries and entries without text are left out of the
        // shown list.
        if (isFullscreen) {
            this.completions = completions;
            if (completions == null) {
                showCandidates(null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<String>();
            for (CompletionInfo ci : completions) {
                if (ci != null && ci.getText() != null) {
                    stringList.add(ci.getText().toString());
                }
            }
            showCandidates(stringList, true, true);
        }
    }

    /**
     * In completion mode, an in-range index commits that editor completion. Otherwise, with
     * composing text, candidates.get(index) plus a space replaces the buffer and is committed;
     * index 0 holds the composing text itself, so picking it commits what was typed followed by a
     * space.
     */
    public void pickCandidate(int index) {
        if (isFullscreen && completions != null && index >= 0
                && index < completions.length) {
            CompletionInfo ci = completions[index];
            getCurrentInputConnection().commitCompletion(ci);
            if (candidateView != null) {
                candidateView.clearCandidates();
            }
            updateShiftState(getCurrentInputEditorInfo());
        } else if (composingText.length() > 0) {
            composingText.setLength(index);
            composingText = new StringBuilder(candidates.get(index) + " ");
            commitComposing(getCurrentInputConnection());
            resetComposing();
        }
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        // Outside fullscreen the content top is moved up to the visible top, so the application
        // lays out its window above everything this input method shows.
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }
}
