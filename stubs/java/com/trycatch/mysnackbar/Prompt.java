// Stand-in for TSnackbar (not served by any registry): the kind of a message, which sets its colour.
package com.trycatch.mysnackbar;

import android.graphics.Color;

public enum Prompt {
    SUCCESS(Color.rgb(0x2E, 0x7D, 0x32)), ERROR(Color.rgb(0xC6, 0x28, 0x28)), WARNING(Color.rgb(0xEF, 0x6C, 0x00)), DONE(Color.rgb(0x1F, 0x6F, 0xB2));

    final int color;

    Prompt(int color) {
        this.color = color;
    }
}
