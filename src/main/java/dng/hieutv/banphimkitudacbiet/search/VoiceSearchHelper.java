/*
 * Creates one SpeechRecognizer on first use and reuses it, with this object as its listener.
 * startListening builds a free-form recognition intent and adds a language code when one matches.
 * onResults commits the first result to whatever input connection is current at that moment. Every
 * other callback is empty, so errors and partial results type nothing.
 */
package dng.hieutv.banphimkitudacbiet.search;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.inputmethod.InputConnection;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Voice key: listens through Android's SpeechRecognizer and types the best result into the
 * service's current input connection.
 */
public class VoiceSearchHelper implements RecognitionListener {
    private final InputMethodService service;
    private SpeechRecognizer recognizer;
    /**
     * Set by refresh, which the constructor calls; the value is not rechecked until refresh runs
     * again.
     */
    private boolean available;

    public VoiceSearchHelper(InputMethodService service) {
        this.service = service;
        refresh();
    }

    public boolean isAvailable() {
        return available;
    }

    /** Checks again whether a recognition service is installed. */
    public void refresh() {
        available = SpeechRecognizer.isRecognitionAvailable(service);
    }

    /** language is a display language, such as Locale.getDefault().getDisplayLanguage(). */
    public void startListening(String language) {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(service);
            recognizer.setRecognitionListener(this);
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, service.getPackageName());
        // Takes the first available locale whose display name, in the default locale, equals
        // language. With an English default, "English" gives en. With no match, no language extra
        // is added.
        for (Locale locale : Locale.getAvailableLocales()) {
            if (locale.getDisplayLanguage().equals(language)) {
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.getLanguage());
                break;
            }
        }
        recognizer.startListening(intent);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Fetched at result time, so the text lands in whichever field is focused then; with no
        // connection, nothing is typed.
        InputConnection ic = service.getCurrentInputConnection();
        if (texts != null && !texts.isEmpty() && ic != null) {
            // The first entry is the best result. A newCursorPosition of 1 leaves the cursor after
            // the typed text.
            ic.commitText(texts.get(0), 1);
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
