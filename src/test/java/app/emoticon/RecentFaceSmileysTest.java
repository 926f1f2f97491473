/*
 * Tests that RecentFaceSmileys keeps its saved emoticons across a rebuilt singleton, and that
 * EmoticonPopup stores its selected page on dismiss.
 */
package app.emoticon;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecentFaceSmileysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RecentFaceSmileys fresh() {
        // Clearing the static instance field makes getInstance build a new object, which has to
        // get its content from storage instead of memory.
        ReflectionHelpers.setStaticField(RecentFaceSmileys.class, "instance", null);
        return RecentFaceSmileys.getInstance(context);
    }

    @Test
    public void savedEmoticonsWithTheLettersEMOLoadWhole() {
        RecentFaceSmileys recent = fresh();
        recent.addAll(Arrays.asList(new Emoticon("(^o^)"), new Emoticon("me")));
        recent.saveRecent();
        // Equality with a newly built instance shows that saveRecent wrote both emoticons and that
        // they load back in order.
        assertEquals(recent, fresh());
    }

    @Test
    public void popupStoresThePageAndDismissesBeforeTheRecentListWasLoaded() {
        ReflectionHelpers.setStaticField(RecentFaceSmileys.class, "instance", null);
        EmoticonPopup popup = new EmoticonPopup(context);
        popup.onPageSelected(2);
        popup.dismiss();
        // Mode 0 is Context.MODE_PRIVATE. The page passed to onPageSelected has to be saved under
        // recent_face_smiley, even though the singleton was cleared before the popup was made.
        assertEquals(2, context.getSharedPreferences("emo_face_smiley", 0).getInt("recent_face_smiley", 0));
    }
}
