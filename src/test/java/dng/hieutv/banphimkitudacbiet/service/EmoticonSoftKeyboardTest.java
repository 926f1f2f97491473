/*
 * Drives the keyboard service the way the system does. start creates the service once and attaches
 * a window token. It then wraps the EditText's input connection so key-down codes are logged in
 * keyEvents, calls doStartInput and shows the window. Taps go through the keyboard view's touch
 * handling at a key's centre, and after each tap updateSelection reports the field's selection and
 * composing span back through onUpdateSelection. The tests then check the text, composing span,
 * candidates, layout switches, settings-driven looks and vibration, the voice key, the symbol and
 * emoji panels, and the enter key label.
 */
package dng.hieutv.banphimkitudacbiet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.dictionary.Vietnamese;
import app.prefs.SharedPrefs;
import app.recent.EmoticonPopup;
import app.recent.EmoticonView;
import app.util.FileUriUtils;
import dng.hieutv.banphimkitudacbiet.R;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiImageView;
import dng.hieutv.banphimkitudacbiet.emoji.EmojiView;
import dng.hieutv.banphimkitudacbiet.ui.logo.LogoActivity_;
import io.realm.Realm;

/** The keyboard bound to an EditText as the system binds it; keys are tapped on the keyboard view. */
@RunWith(RobolectricTestRunner.class)
public class EmoticonSoftKeyboardTest {
    /**
     * Application context used for SharedPrefs, the package manager, the content resolver and
     * system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Key codes of the key-down events the service sent to the field, in order; text committed or
     * composed through the connection never appears here.
     */
    private final List<Integer> keyEvents = new ArrayList<>();
    private EditText edit;
    /**
     * Created on the first start in a test and reused by later starts in the same test.
     */
    private EmoticonSoftKeyboard ime;
    /**
     * Last selection and composing span reported to the service. -1 is what BaseInputConnection
     * returns when there is no composing span, and an empty field starts with the cursor at 0 and
     * no span.
     */
    private int selStart, selEnd, candStart = -1, candEnd = -1;

    @Before
    public void setUp() {
        // SharedPrefs keeps its preferences in a static field, which outlives one test.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "prefs", null);
        // init runs after the static field is cleared, so each test reads fresh preferences; tests
        // save their settings before start so the service sees them when it binds.
        SharedPrefs.init(app);
        // The EditText sits in a created, started and resumed activity and has focus before the
        // keyboard binds to it.
        Activity activity = Robolectric.setupActivity(Activity.class);
        edit = new EditText(activity);
        activity.setContentView(edit);
        edit.requestFocus();
    }

    /** Binds the keyboard to the field and shows it, as the system does. */
    private void start(int inputType, int imeOptions) {
        // The first call creates and sets up the service; later calls end the current input first,
        // as happens when the system moves to a new field.
        if (ime == null) {
            ime = Robolectric.setupService(EmoticonSoftKeyboard.class);
            // The window token the system hands an input method; Robolectric has no display area.
            ReflectionHelpers.setField(ReflectionHelpers.getField(ime, "mController"), "mAttachedToDisplayArea", 1);
            // attachToken gives the service the window token it needs before its window can be
            // shown.
            ime.onCreateInputMethodInterface().attachToken(new Binder());
        } else {
            ime.onFinishInput();
        }
        edit.setInputType(inputType);
        edit.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        // Only key-down codes are recorded, so each key press counts once; every event still
        // reaches the field.
        InputConnection ic = new InputConnectionWrapper(edit.onCreateInputConnection(info), false) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) keyEvents.add(event.getKeyCode());
                return super.sendKeyEvent(event);
            }
        };
        // doStartInput is not public on InputMethodService, so it is called by reflection with the
        // wrapped connection; false marks a fresh start, not a restart in the same field.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, ime, "doStartInput",
                ClassParameter.from(InputConnection.class, ic),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        // showWindow builds and shows the input view; idle then runs the work the service posted
        // while starting.
        ime.showWindow(true);
        idle();
    }

    private void start(int inputType) {
        start(inputType, EditorInfo.IME_NULL);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EmoticonKeyboardView keyboardView() {
        return ReflectionHelpers.getField(ime, "keyboardView");
    }

    private Keyboard.Key key(int code) {
        // Matches a key by its first code only. Letter keys use their character as code, so
        // tap('a') finds the a key, while special keys use negative codes, such as -5 for delete
        // and -1 for shift.
        for (Keyboard.Key key : keyboardView().getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        // A code missing from the current layout fails the test at once, rather than tapping the
        // wrong spot.
        throw new AssertionError("no key " + code);
    }

    /** Taps a key, then reports the field's new selection to the service as the system does. */
    private void tap(int code) {
        Keyboard.Key key = key(code);
        // Touches the key's centre; a key at x 0 with width 100, for example, is pressed at x 50,
        // away from its neighbours.
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long t = SystemClock.uptimeMillis();
        keyboardView().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, far shorter than a long press.
        keyboardView().onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        updateSelection();
    }

    /** Taps a word of the candidate strip; a frame is drawn between down and up, as on a phone. */
    private void tapCandidate(int index) {
        CandidateView strip = ReflectionHelpers.getField(ime, "candidateView");
        // xs holds each suggestion's left edge; pressing 10 px past it lands inside that word, at
        // the strip's vertical middle.
        float x = ((int[]) ReflectionHelpers.getField(strip, "xs"))[index] + 10, y = strip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drawn into an offscreen bitmap of the strip's own size, so no window or display is
        // needed.
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888)));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        updateSelection();
    }

    private void updateSelection() {
        int s = edit.getSelectionStart(), e = edit.getSelectionEnd();
        int cs = BaseInputConnection.getComposingSpanStart(edit.getText());
        int ce = BaseInputConnection.getComposingSpanEnd(edit.getText());
        // Reports only on a change, passing the old and new values. After typing "hi" into an
        // empty field, for example, it sends old 0,0,-1,-1 and new 2,2,0,2.
        if (s != selStart || e != selEnd || cs != candStart || ce != candEnd) {
            ime.onUpdateSelection(selStart, selEnd, s, e, cs, ce);
            selStart = s;
            selEnd = e;
            candStart = cs;
            candEnd = ce;
        }
    }

    private void type(String letters) {
        // Each character is tapped as the key with that code, so the string may only hold
        // characters the current layout has; a space taps the space key.
        for (char c : letters.toCharArray()) tap(c);
    }

    private String text() {
        return edit.getText().toString();
    }

    /** A view of the keyboard's layout (view_input_nomarl_keyboard or view_input_setting_keyboard). */
    private View inputView(int id) {
        // Looks the id up from the root of the keyboard view's tree, so views beside the keyboard
        // view, such as the language label or setting button, are found.
        return keyboardView().getRootView().findViewById(id);
    }

    private View layoutRoot() {
        View view = keyboardView();
        while (view.findViewById(R.id.mTvLanguage) == null) view = (View) view.getParent();
        return view;
    }

    private List<String> candidates() {
        CandidateView strip = ReflectionHelpers.getField(ime, "candidateView");
        // Read straight from the strip's field; it can be null when no suggestions were ever set,
        // which the password test allows.
        return ReflectionHelpers.getField(strip, "suggestions");
    }

    @Test
    public void englishTyping() {
        start(InputType.TYPE_CLASS_TEXT);
        type("hi");
        assertEquals("hi", text());
        // While a word is typed it stays a composing span starting at 0; the space commits it and
        // clears the span to -1.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(edit.getText()));
        tap(' ');
        assertEquals("hi ", text());
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(edit.getText()));
        type("yo");
        // Delete inside the composing word removes its last letter in place, without sending a key
        // event.
        tap(-5);
        assertEquals("hi y", text());
        tap(-5);
        assertEquals("hi ", text());
        // Outside the composing text, delete and enter go to the field as key events.
        tap(-5);
        tap('\n');
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_ENTER), keyEvents);
        // Shift applies to the next letter only, so "ab" becomes "Ab".
        tap(-1);
        type("ab");
        assertEquals("hi Ab", text());

        // -12 switches to the symbols layout. The digit there is sent as KEYCODE_1, the third key
        // event after DEL and ENTER. Shift then moves to the shifted symbols, where € is typed as
        // text, and -2 returns to qwerty.
        tap(-12);
        assertSame(ReflectionHelpers.getField(ime, "symbolsKeyboard"), keyboardView().getKeyboard());
        tap('1');
        tap(-1);
        assertSame(ReflectionHelpers.getField(ime, "symbolsShiftKeyboard"), keyboardView().getKeyboard());
        tap('€');
        tap(-2);
        assertSame(ReflectionHelpers.getField(ime, "qwertyKeyboard"), keyboardView().getKeyboard());
        assertEquals(KeyEvent.KEYCODE_1, (int) keyEvents.get(2));
        assertEquals("hi Ab€", text());
    }

    @Test
    public void vietnameseTyping() {
        start(InputType.TYPE_CLASS_TEXT);
        // The language label toggles the language and saves 1 for Vietnamese and 0 for English
        // under SHARE_PRE_VALUE_LANGUAGE.
        inputView(R.id.mTvLanguage).performClick();
        assertEquals("VIETNAMESE", ((TextView) inputView(R.id.mTvLanguage)).getText().toString());
        assertEquals(1, SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE"));
        // Doubled letters are rewritten: aa becomes â, dd becomes đ and ee becomes ê, as "vieet"
        // giving "viêt" shows.
        type("aan dd vieet");
        assertEquals("ân đ viêt", text());
        // Tone keys: j dot, s acute, f grave; the same key again undoes the tone.
        type("j ans ass caf");
        assertEquals("ân đ việt án as cà", text());
        // After an undone tone the word on screen is the raw keys, which a later rewrite replaces.
        type(" assdd");
        // Here "ass" ends as "as" while dd after it still becomes đ.
        assertEquals("ân đ việt án as cà asđ", text());

        inputView(R.id.mTvLanguage).performClick();
        assertEquals(0, SharedPrefs.getInt("SHARE_PRE_VALUE_LANGUAGE"));
        // Back in English, the doubled vowel stays as typed.
        type(" aa");
        assertEquals("ân đ việt án as cà asđ aa", text());
    }

    @Test
    public void aNewInstallSuggestsTheShippedEnglishWords() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", true);
        start(InputType.TYPE_CLASS_TEXT);
        // With suggestions on, the first candidate is the typed text itself, followed by shipped
        // words that start with it, here in alphabetical order. Index 3 is hello, and picking it
        // commits the word followed by a space.
        type("hel");
        assertEquals(Arrays.asList("hel", "held", "helicopter", "hello", "helmet", "help", "helped",
                "helpful", "helping"), candidates());
        tapCandidate(3);
        assertEquals("hello ", text());
    }

    @Test
    public void learnedVietnameseWordsSurviveARestart() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", true);
        start(InputType.TYPE_CLASS_TEXT);
        inputView(R.id.mTvLanguage).performClick();
        // Learned first with a capital, typed again without: one word, suggested in lower case.
        tap(-1);
        type("xin x");
        assertEquals(Arrays.asList("x", "xin"), candidates());
        tap(-5);
        type("xin ");
        idle();
        // idle has run the main-thread work posted after the space; the default Realm then shows
        // what the service stored.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(Vietnamese.class).equalTo("content", "xin").findAll().size());
        assertEquals(1, realm.where(Vietnamese.class).findAll().size());
        // A one-letter word is not learned.
        type("o ");
        idle();
        // Still one row: "o" was not stored.
        assertEquals(1, realm.where(Vietnamese.class).findAll().size());
        type("chaof ");
        // A restart: Realm opens the store again from the app's files folder.
        Realm.init(app);
        start(InputType.TYPE_CLASS_TEXT);
        type("ch");
        // The word learned before the restart is suggested for "ch" with its tone, right after the
        // typed text.
        assertEquals(Arrays.asList("ch", "chào"), candidates());
    }

    @Test
    public void aPickedSuggestionEndsTheVietnameseWord() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", true);
        start(InputType.TYPE_CLASS_TEXT);
        inputView(R.id.mTvLanguage).performClick();
        // The space after "chaof" stores the words. Picking candidate 1 after "x" gives "xin" and
        // a space, so the next letters start a new word, and "bajn" gets its tone as "bạn".
        type("xin chaof ");
        idle();
        type("x");
        tapCandidate(1);
        type("ch");
        tapCandidate(1);
        type("bajn");
        assertEquals("xin chào xin chào bạn", text());
    }

    @Test
    public void noSuggestionsForPasswordAndEmailFields() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_SUGGESTION", true);
        // Both variations must give no candidates; the space ends the word before the next field
        // starts.
        for (int variation : new int[]{InputType.TYPE_TEXT_VARIATION_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS}) {
            start(InputType.TYPE_CLASS_TEXT | variation);
            type("he");
            // Null and empty both count as no suggestions.
            assertTrue(candidates() == null || candidates().isEmpty());
            tap(' ');
        }
    }

    @Test
    public void voiceKeyTypesWhatTheRecognizerHears() {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.serviceInfo = new ServiceInfo();
        recognizer.serviceInfo.packageName = "com.example.speech";
        recognizer.serviceInfo.name = "Recognizer";
        // The package manager will now resolve a recognition service for the recognition-service
        // intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizer);
        start(InputType.TYPE_CLASS_TEXT);
        inputView(R.id.mTvLanguage).performClick();
        type("ok note");
        // -111 is the voice key. The recognizer gets two alternatives, and only the first, buy
        // milk, is typed.
        tap(-111);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("buy milk", "by milk")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // The word being typed stays, followed by what was heard; the next letters start a new word.
        assertEquals("ok notebuy milk", text());
        type("aa");
        // The "aa" typed after the result becomes â on its own and does not change the earlier
        // text.
        assertEquals("ok notebuy milkâ", text());
    }

    @Test
    public void looksFollowTheSettingsAndTheSettingsKeyOpensTheApp() throws Exception {
        // Background 3 gives drawable hinh3; the full-alpha green becomes the key label colour,
        // font2.otf replaces the default typeface and key preview is turned on.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", 3);
        SharedPrefs.saveInt("SHARE_PRE_VALUE_COLOR", 0xFF00FF00);
        SharedPrefs.saveString("SHARE_PRE_VALUE_FONT", "font2.otf");
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_KEY_PREVIEW", true);
        start(InputType.TYPE_CLASS_TEXT);
        assertEquals(R.drawable.hinh3, shadowOf(layoutRoot().getBackground()).getCreatedFromResId());
        Paint labels = ReflectionHelpers.getField(keyboardView(), "textPaint");
        assertEquals(0xFF00FF00, labels.getColor());
        assertFalse(labels.getTypeface() == Typeface.DEFAULT);
        assertTrue(keyboardView().isPreviewEnabled());

        // Where the photo screen saves it (ImageSaver), a folder the FileProvider serves.
        File photo = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "background.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 makes the keyboard load its background from the file path saved next.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_BACKGROUND", -1);
        SharedPrefs.saveString("SHARE_PRE_VALUE_BACKGROUND_FILE", photo.getAbsolutePath());
        SharedPrefs.saveInt("SHARE_PRE_VALUE_COLOR", 0);
        // FileProvider keeps the folders of an earlier test's app in a static cache.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        boolean[] closed = {false};
        // The resolver serves the photo's FileProvider URI from a stream that records its own
        // close, so the test can check the keyboard closes the stream after reading.
        shadowOf(app.getContentResolver()).registerInputStream(FileUriUtils.getUriForFile(app, photo), new FileInputStream(photo) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        });
        start(InputType.TYPE_CLASS_TEXT);
        assertTrue(layoutRoot().getBackground() instanceof BitmapDrawable);
        assertTrue(closed[0]);
        // With colour 0 saved, the labels fall back to opaque white.
        assertEquals(0xFFFFFFFF, ((Paint) ReflectionHelpers.getField(keyboardView(), "textPaint")).getColor());

        // The setting button opens LogoActivity_ with FLAG_ACTIVITY_NEW_TASK, which Android needs
        // when an activity is started from a service context.
        inputView(R.id.mImgSetting).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoActivity_.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void vibrationFollowsTheSettings() {
        SharedPrefs.saveBoolean("SHARE_PRE_VALUE_VIBRATION", true);
        // The saved position 40 comes back as the vibration length in ms after a single tap.
        SharedPrefs.saveInt("SHARE_PRE_VALUE_VIBRATION_POSITION", 40);
        start(InputType.TYPE_CLASS_TEXT);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        tap('a');
        assertEquals(40, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void symbolAndEmojiAreTypedThroughTheService() {
        start(InputType.TYPE_CLASS_TEXT);
        type("a");
        // The symbols button opens the emoticon popup. The first cell on page 5 is tapped, and its
        // text is appended after the "a".
        inputView(R.id.mImgCoolSymbols).performClick();
        idle();
        EmoticonPopup popup = ReflectionHelpers.getField(ime, "emoticonPopup");
        assertTrue(popup.isShowing());
        ViewPager pager = popup.getContentView().findViewById(R.id.mViewPager);
        pager.setCurrentItem(5, false);
        idle();
        List<EmoticonView> pages = ReflectionHelpers.getField(pager.getAdapter(), "pages");
        RecyclerView grid = pages.get(5).view.findViewById(R.id.mGridView);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        String symbol = ((TextView) cell.findViewById(R.id.mTvEmotionIcon)).getText().toString();
        cell.performClick();
        assertEquals("a" + symbol, text());

        // -101 shows the emoji panel inside the input view. Tapping the first emoji appends its
        // unicode, and abc hides the panel as GONE.
        tap(-101);
        EmojiView emojiView = (EmojiView) inputView(R.id.mEmojiView);
        assertEquals(View.VISIBLE, emojiView.getVisibility());
        idle();
        GridView emojis = (GridView) ((ViewPager) emojiView.findViewById(R.id.mEmojiPager)).getChildAt(0);
        EmojiImageView smiley = (EmojiImageView) emojis.getChildAt(0);
        smiley.performClick();
        assertEquals("a" + symbol + smiley.getEmoji().getUnicode(), text());
        emojiView.findViewById(R.id.mEmojiAbc).performClick();
        assertEquals(View.GONE, emojiView.getVisibility());
    }

    @Test
    public void symbolPopupTakesTheKeyboardsPlace() {
        start(InputType.TYPE_CLASS_TEXT);
        inputView(R.id.mImgCoolSymbols).performClick();
        idle();
        EmoticonPopup popup = ReflectionHelpers.getField(ime, "emoticonPopup");
        // The popup's content is exactly as tall as the keyboard_height dimension.
        assertEquals(app.getResources().getDimensionPixelSize(R.dimen.keyboard_height), popup.getContentView().getHeight());
    }

    @Test
    public void enterKeyLabelFollowsTheAction() {
        // Go, Next and Send appear as text labels with no icon. Search appears as an icon, and
        // IME_FLAG_NO_ENTER_ACTION replaces any action with the return icon and no label.
        int[] actions = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND};
        String[] labels = {"Go", "Next", "Send"};
        for (int i = 0; i < actions.length; i++) {
            start(InputType.TYPE_CLASS_TEXT, actions[i]);
            assertEquals(labels[i], key('\n').label.toString());
            assertNull(key('\n').icon);
        }
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        assertEquals(R.drawable.ic_keyboard_search, shadowOf(key('\n').icon).getCreatedFromResId());
        start(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        assertEquals(R.drawable.ic_keyboard_return, shadowOf(key('\n').icon).getCreatedFromResId());
        assertNull(key('\n').label);
    }

    @Test
    public void aNumberFieldAsTheFirstFieldOpensOnTheLetters() {
        // A number field still opens the letters layout, while the enter label follows
        // IME_ACTION_GO.
        start(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_GO);
        assertSame(ReflectionHelpers.getField(ime, "qwertyKeyboard"), keyboardView().getKeyboard());
        assertEquals("Go", key('\n').label.toString());
    }

    @Test
    public void textFromAKeyLeavesTheCursorAfterIt() {
        start(InputType.TYPE_CLASS_TEXT);
        // onText commits the whole string and leaves the cursor after it, so 4 characters into an
        // empty field put the cursor at 4.
        ime.onText(".com");
        assertEquals(4, edit.getSelectionStart());
    }

    @Test
    public void aRestartInTheSameFieldClosesTheEarlierRealm() {
        start(InputType.TYPE_CLASS_TEXT);
        Realm first = ime.realm;
        // A restart with restarting set to true in the same field closes the Realm opened by the
        // first start.
        ime.onStartInput(new EditorInfo(), true);
        assertTrue(first.isClosed());
    }

    @Test
    public void aCandidateViewMadeInCodeMeasures() {
        CandidateView strip = new CandidateView(app);
        // Width is fixed at 300 and height is left unspecified; a positive height shows the strip
        // can size itself with no XML attributes or parent.
        strip.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertTrue(strip.getMeasuredHeight() > 0);
    }

    @Test
    public void capsLockOnlyOnAQuickDoubleTap() throws Exception {
        start(InputType.TYPE_CLASS_TEXT);
        // Two shift presses 150 ms apart leave caps lock off, while two back-to-back presses turn
        // it on, so the double-tap window is shorter than 150 ms; with caps lock on, both letters
        // come out upper case.
        ime.onKey(-1, null);
        Thread.sleep(150);
        ime.onKey(-1, null);
        assertFalse((boolean) ReflectionHelpers.getField(ime, "capsLock"));
        ime.onKey(-1, null);
        ime.onKey(-1, null);
        assertTrue((boolean) ReflectionHelpers.getField(ime, "capsLock"));
        type("ab");
        assertEquals("AB", text());
    }

    @Test
    public void keyLabelsFollowShift() {
        start(InputType.TYPE_CLASS_TEXT);
        List<String> drawn = new ArrayList<>();
        // A canvas that keeps every string drawn, so the labels onDraw writes can be checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(keyboardView().getWidth(), keyboardView().getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        // With shift on the labels are upper case; one typed letter releases shift, and the labels
        // return to lower case.
        tap(-1);
        keyboardView().onDraw(canvas);
        assertTrue(drawn.contains("Q"));
        drawn.clear();
        type("a");
        keyboardView().onDraw(canvas);
        assertTrue(drawn.contains("q"));
    }

    @Test
    public void swipesCycleTheLayoutsAndWrap() {
        start(InputType.TYPE_CLASS_TEXT);
        Object qwerty = ReflectionHelpers.getField(ime, "qwertyKeyboard");
        Object symbols = ReflectionHelpers.getField(ime, "symbolsKeyboard");
        Object shifted = ReflectionHelpers.getField(ime, "symbolsShiftKeyboard");
        // swipeRight moves from qwerty to the shifted symbols. swipeLeft steps from qwerty to
        // symbols to shifted symbols and wraps back to qwerty, the reverse of swipeRight.
        ime.swipeRight();
        assertSame(shifted, keyboardView().getKeyboard());
        ime.swipeLeft();
        assertSame(qwerty, keyboardView().getKeyboard());
        ime.swipeLeft();
        assertSame(symbols, keyboardView().getKeyboard());
        ime.swipeLeft();
        ime.swipeLeft();
        assertSame(qwerty, keyboardView().getKeyboard());
    }
}
