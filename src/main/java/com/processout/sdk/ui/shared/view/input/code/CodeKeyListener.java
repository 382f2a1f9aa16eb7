/*
 * Forwards key events from a code field to CodeInput.handleKey, passing kind through unchanged so
 * that the handler, not this class, decides what each kind means. The handler's return value tells
 * the view whether the key was consumed.
 */
package com.processout.sdk.ui.shared.view.input.code;

import android.view.KeyEvent;
import android.view.View;

public final class CodeKeyListener implements View.OnKeyListener {
    public final int kind;
    public final CodeInput input;

    public CodeKeyListener(CodeInput codeInput, int kind) {
        this.kind = kind;
        this.input = codeInput;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return CodeInput.handleKey(this.kind, this.input, view, keyCode, keyEvent);
    }
}
