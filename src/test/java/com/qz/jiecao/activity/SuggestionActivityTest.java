/*
 * Checks that the feedback screen rejects whitespace-only text with a prompt and stays open, and
 * that any other text is submitted, after which the screen finishes and toasts success.
 */
package com.qz.jiecao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.qz.jiecao.Fixture;
import com.qz.jiecao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SuggestionActivityTest extends Fixture {

    @Test
    public void refusesBlankTextAndSendsAnyOther() {
        session();
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.et_suggestion);
        // Three spaces are refused like empty input, so blank here means nothing but whitespace.
        text.setText("   ");
        tap(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", toast());
        assertFalse(activity.isFinishing());
        text.setText("希望能加夜间模式");
        tap(activity.findViewById(R.id.btn_submit));
        // The screen finishes only once the submit reply has come back, so it is waited for.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", toast());
    }
}
