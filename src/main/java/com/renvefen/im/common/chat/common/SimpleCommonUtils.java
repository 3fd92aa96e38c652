/*
 * Walks the text one code point at a time and looks up a drawable for each, plain letters
 * included, so the number of resource lookups grows with the length of the text.
 */
package com.renvefen.im.common.chat.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

/**
 * Shows a chat text with each emoji that has a picture (drawable emoji_0x&lt;code point&gt;) drawn
 * as that picture, at the text's size.
 */
public class SimpleCommonUtils {

    public static void spannableEmoticonFilter(TextView textView, String content) {
        if (content == null) {
            textView.setText(null);
            return;
        }
        Context context = textView.getContext();
        SpannableString spannable = new SpannableString(content);
        int size = (int) textView.getTextSize();
        for (int i = 0; i < content.length(); ) {
            int codePoint = content.codePointAt(i);
            // Steps by charCount so that a surrogate pair, such as U+1F600 taking two chars, is
            // read and spanned as one character.
            int length = Character.charCount(codePoint);
            // The name uses lowercase hex without padding, so U+1F600 gives emoji_0x1f600; a
            // result of 0 means there is no such drawable and the character stays as text.
            int id = context.getResources().getIdentifier("emoji_0x" + Integer.toHexString(codePoint), "drawable", context.getPackageName());
            if (id != 0) {
                Drawable drawable = context.getResources().getDrawable(id);
                // Square bounds equal to the text size in pixels make the picture fit the line.
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += length;
        }
        textView.setText(spannable);
    }
}
