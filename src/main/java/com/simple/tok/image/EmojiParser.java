package com.simple.tok.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat emoji. A message carries an emoji as its code, such as "[smile]"; parse draws each known
 * code as its emoji picture at the text size, while the text itself keeps the code, so lengths and
 * cursor positions do not change. Unknown codes stay plain text.
 */
public class EmojiParser {

    private static final Pattern CODE = Pattern.compile("\\[[a-z_]+\\]");
    private static final Map<String, String> EMOJI = new LinkedHashMap<>();

    /**
     * Fills the code table; ChatRoomManager calls it when chat starts.
     */
    public static synchronized void init(Context context) {
        if (!EMOJI.isEmpty()) {
            return;
        }
        String[][] table = {
                {"[smile]", "\uD83D\uDE0A"}, {"[laugh]", "\uD83D\uDE02"}, {"[wink]", "\uD83D\uDE09"},
                {"[love]", "\uD83D\uDE0D"}, {"[kiss]", "\uD83D\uDE18"}, {"[cool]", "\uD83D\uDE0E"},
                {"[cry]", "\uD83D\uDE2D"}, {"[angry]", "\uD83D\uDE20"}, {"[shock]", "\uD83D\uDE31"},
                {"[sleep]", "\uD83D\uDE34"}, {"[think]", "\uD83E\uDD14"}, {"[heart]", "\u2764\uFE0F"},
                {"[rose]", "\uD83C\uDF39"}, {"[gift]", "\uD83C\uDF81"}, {"[thumb]", "\uD83D\uDC4D"},
                {"[clap]", "\uD83D\uDC4F"}
        };
        for (String[] entry : table) {
            EMOJI.put(entry[0], entry[1]);
        }
    }

    public static CharSequence parse(String text, float textSize) {
        init(null);
        SpannableString result = new SpannableString(text == null ? "" : text);
        Matcher matcher = CODE.matcher(result);
        while (matcher.find()) {
            String emoji = EMOJI.get(matcher.group());
            if (emoji != null) {
                result.setSpan(new ImageSpan(new EmojiDrawable(emoji, textSize)),
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    public static CharSequence parseEmoji(String text, float textSize) {
        return parse(text, textSize);
    }

    /**
     * Draws one emoji character in a square of the text size.
     */
    private static class EmojiDrawable extends Drawable {
        private final String emoji;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String emoji, float textSize) {
            this.emoji = emoji;
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            int size = Math.round(textSize);
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            float x = getBounds().exactCenterX();
            float y = getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(emoji, x, y, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
