/*
 * Reads string resources through the application and adds an input filter that strips every
 * whitespace character, typed or pasted, from an EditText.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

import java.util.Arrays;

/**
 * 字符串工具：读取字符串资源、禁止输入框输入空格
 */
public class StringUtil {

    public static String getStringRes(int resId) {
        return ZqwApplication.getInstance().getResources().getString(resId);
    }

    /**
     * 禁止输入空格（含粘贴进来的空白），输入框原有的过滤器保留
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isWhitespace(c)) {
                        // The builder starts from the characters before the first whitespace;
                        // pasting a b yields a here, then ab after the loop.
                        if (sb == null) {
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                // null 表示原样接受
                return sb;
            }
        };
        InputFilter[] old = editText.getFilters();
        // Appending to a copy keeps existing filters such as a length limit; calling this twice
        // adds the filter twice.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
