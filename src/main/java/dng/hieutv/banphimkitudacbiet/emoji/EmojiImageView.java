/*
 * Keeps the emoji it shows so the panel's click handlers can read it back with getEmoji.
 */
package dng.hieutv.banphimkitudacbiet.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import lombok.Getter;

/**
 * A cell of the emoji panel: shows one emoji's drawable.
 */
public class EmojiImageView extends ImageView {
    @Getter
    private Emoji emoji;

    public EmojiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The emoji and its drawable change together; a null emoji throws when its drawable is read.
     */
    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
        setImageDrawable(emoji.getDrawable(getContext()));
    }
}
