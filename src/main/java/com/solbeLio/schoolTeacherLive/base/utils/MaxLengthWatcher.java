/*
 * After each edit, walks the text giving each character above 0x7f a width of 2 and any other a
 * width of 1, and cuts everything from the first character that pushes the sum past maxLen, moving
 * the cursor to the end.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText within a width: a Chinese character counts two units, any other one.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final int maxLen;
    private final EditText editText;
    private final Context context;

    public MaxLengthWatcher(int maxLen, EditText editText, Context context) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int units = 0;
        for (int i = 0; i < s.length(); i++) {
            units += s.charAt(i) > 0x7f ? 2 : 1;
            if (units > maxLen) {
                // The delete calls afterTextChanged again, which then finds the text within the
                // limit; with maxLen 5, ab中文 sums to 1, 2, 4, 6 and is cut to ab中.
                s.delete(i, s.length());
                editText.setSelection(s.length());
                return;
            }
        }
    }
}
