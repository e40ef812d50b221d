package com.android.medicineCommon.message.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji in message text: a face is written as a tag such as "[微笑]" and shown as its emoji.
 * The tags and their emoji are read from the asset file "emoji.txt", one "tag,emoji" pair per
 * line. A tag keeps its characters in the text; only its display is replaced, so offsets into the
 * text stay valid.
 */
public class FaceConversionUtil {
    private static final String EMOJI_FILE = "emoji.txt";
    private static final Pattern TAG_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;

    /** Tag to emoji, in file order. Null until the file was read. */
    private LinkedHashMap<String, String> emojiMap;

    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * Reads the emoji list from the assets once. A missing or unreadable file leaves the list
     * empty, so tags are then shown as plain text.
     */
    public synchronized void getFileText(Context context) {
        if (emojiMap != null) {
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(EMOJI_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                if (comma > 0 && comma < line.length() - 1) {
                    map.put(line.substring(0, comma).trim(), line.substring(comma + 1).trim());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        emojiMap = map;
    }

    /**
     * The face tags in file order, for the face chooser.
     */
    synchronized List<String> getFaceTags(Context context) {
        getFileText(context);
        return new ArrayList<String>(emojiMap.keySet());
    }

    /**
     * Text with each known face tag shown as its emoji at the size of the text.
     */
    public SpannableString getExpressionString(Context context, String str) {
        return getExpressionString(0, 0, context, str);
    }

    /**
     * Text with each known face tag shown as its emoji in a box of width x height dp.
     */
    public SpannableString getExpressionString(int width, int height, Context context, String str) {
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        getFileText(context);
        float density = context.getResources().getDisplayMetrics().density;
        Matcher matcher = TAG_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String emoji = emojiMap.get(matcher.group());
            if (emoji != null) {
                spannable.setSpan(new EmojiSpan(emoji, (int) (width * density + 0.5f),
                                (int) (height * density + 0.5f)), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Draws an emoji in place of the tag it covers; a box size of 0 follows the text size.
     */
    private static class EmojiSpan extends ReplacementSpan {
        private final String emoji;
        private final int width;
        private final int height;

        EmojiSpan(String emoji, int width, int height) {
            this.emoji = emoji;
            this.width = width;
            this.height = height;
        }

        private Paint emojiPaint(Paint paint) {
            Paint p = new Paint(paint);
            if (width > 0 && height > 0) {
                p.setTextSize(Math.min(width, height));
            }
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint p = emojiPaint(paint);
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            int measured = (int) Math.ceil(p.measureText(emoji));
            return width > 0 ? Math.max(width, measured) : measured;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = emojiPaint(paint);
            float measured = p.measureText(emoji);
            float offset = width > measured ? (width - measured) / 2 : 0;
            canvas.drawText(emoji, x + offset, y, p);
        }
    }
}
