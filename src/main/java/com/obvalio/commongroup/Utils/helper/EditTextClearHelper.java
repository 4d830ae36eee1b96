/*
 * Ties a clear icon to an EditText: the constructor registers this object as the field's
 * TextWatcher and sets the icon's click handler, then afterTextChanged keeps the icon shown only
 * while text remains and passes the new text to an optional listener.
 */
package com.obvalio.commongroup.Utils.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the clear icon while the field has text, empties the field when the icon is tapped and
 * reports each change.
 */
public class EditTextClearHelper implements TextWatcher {

    public interface OnTextChangedListener {
        void onTextChanged2(String text);
    }

    private final ImageView clearIcon;
    private OnTextChangedListener listener;

    public EditTextClearHelper(final EditText editText, ImageView clearIcon) {
        this.clearIcon = clearIcon;
        editText.addTextChangedListener(this);
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires afterTextChanged, which hides the icon and gives the
                // listener an empty string.
                editText.setText("");
            }
        });
        // Sets the icon for any text already present, since the watcher only reacts to later
        // changes.
        clearIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public EditTextClearHelper setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onTextChanged2(s.toString());
        }
    }
}
