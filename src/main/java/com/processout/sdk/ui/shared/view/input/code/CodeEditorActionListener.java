/*
 * Lets one editor-action listener class serve two input widgets. kind decides whether the stored
 * layout is treated as a CodeInput or a TextInput, and the chosen static handler's result is
 * returned, so that handler decides whether the action is consumed.
 */
package com.processout.sdk.ui.shared.view.input.code;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.processout.sdk.ui.shared.view.input.text.TextInput;

public final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final LinearLayout input;

    public CodeEditorActionListener(LinearLayout linearLayout, int kind) {
        this.kind = kind;
        this.input = linearLayout;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // kind must match the layout that was passed in: kind 0 with a TextInput, or any
                // other kind with a CodeInput, throws ClassCastException on the cast.
                return CodeInput.handleEditorAction((CodeInput) this.input, textView, actionId, keyEvent);
            default:
                return TextInput.handleEditorAction((TextInput) this.input, textView, actionId, keyEvent);
        }
    }
}
