package com.velnenor.hostapp.bsp60.utils.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class StyledTextView extends TextView {
    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text, including text from XML, is parsed as HTML. Spans on the incoming text are
        // lost through toString, and a literal < or & must be escaped. Null stays null, which
        // TextView shows as empty.
        super.setText(text == null ? null : Html.fromHtml(text.toString()), type);
    }
}
