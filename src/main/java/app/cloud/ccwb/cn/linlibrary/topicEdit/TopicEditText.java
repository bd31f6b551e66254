/*
 * An EditText that, after each text change, removes every topic span it placed and rescans the
 * whole text. It colors each run that starts and ends with # and has no # or newline inside. Only
 * its own TopicSpan class is removed, so spans of other kinds stay in place.
 */
package app.cloud.ccwb.cn.linlibrary.topicEdit;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description : 话题输入框：文字里每一段“#话题#”都用话题色标出，随输入实时更新
 */
public class TopicEditText extends AppCompatEditText {

    /**
     * In "#a#b#" only "#a#" matches, because the search resumes after the closing #, so "b#" stays
     * plain; "##" and "#\n#" never match.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\n]+#");
    private static final int TOPIC_COLOR = Color.parseColor("#3F7BEA");

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                markTopics(s);
            }
        });
    }

    private void markTopics(Editable text) {
        for (TopicSpan span : text.getSpans(0, text.length(), TopicSpan.class)) {
            // Clearing the old spans first means text that no longer forms a topic loses its
            // color.
            text.removeSpan(span);
        }
        Matcher matcher = TOPIC_PATTERN.matcher(text);
        while (matcher.find()) {
            // The exclusive flags keep characters typed at a topic's edges from taking on its
            // color; the next rescan decides them.
            text.setSpan(new TopicSpan(), matcher.start(), matcher.end(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 话题的颜色标记
     */
    private static class TopicSpan extends ForegroundColorSpan {
        /**
         * A private subclass, so markTopics can find and remove only these spans by their class.
         */
        TopicSpan() {
            super(TOPIC_COLOR);
        }
    }
}
