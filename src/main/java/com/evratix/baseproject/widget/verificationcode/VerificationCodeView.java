/*
 * Caps the text at six characters and classifies each edit by comparing the new length with the
 * length after the previous edit, which is kept in lastLength.
 */
package com.evratix.baseproject.widget.verificationcode;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The field for a 6-character verification code: it tells its listener of each character typed or
 * deleted, and when the code is complete.
 */
public class VerificationCodeView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter cuts typed or pasted input to six characters, so the length stays
        // within CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (inputCompleteListener != null) {
                    // Equal lengths, as when one character replaces a selected one, report
                    // nothing. Pasting "123456" into an empty field is one change, from 0 to 6:
                    // one inputContent, then inputComplete.
                    if (length < lastLength) {
                        inputCompleteListener.deleteContent();
                    } else if (length > lastLength) {
                        inputCompleteListener.inputContent();
                        if (length == CODE_LENGTH) {
                            inputCompleteListener.inputComplete();
                        }
                    }
                }
                // Updated even when there is no listener, so the next comparison starts from the
                // real length.
                lastLength = length;
            }
        });
    }

    /**
     * The text as it stands, which may hold fewer than six characters.
     */
    public String getInputContent() {
        return getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();

        void inputContent();
    }
}
