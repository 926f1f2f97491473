/*
 * Robolectric test of the try-keyboard screen: setup() takes the generated activity through
 * create, start and resume, so the toolbar title and the text field's focus are both read after
 * any focus request made during those steps has taken effect.
 */
package dng.hieutv.banphimkitudacbiet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dng.hieutv.banphimkitudacbiet.R;

@RunWith(RobolectricTestRunner.class)
public class TryKeyboardActivityTest {

    @Test
    public void showsTitleAndAFocusedTextField() {
        TryKeyboardActivity_ activity = Robolectric.buildActivity(TryKeyboardActivity_.class).setup().get();
        assertEquals(activity.getString(R.string.string_try_keyboard_title),
                ((Toolbar) activity.findViewById(R.id.mToolbar)).getTitle().toString());
        EditText field = activity.findViewById(R.id.mEdtTry);
        assertTrue(field.hasFocus());
    }
}
