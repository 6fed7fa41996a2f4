package com.evratix.baseproject.utils;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.widget.TextView;

/**
 * Styled texts: prices and the letter icons of software.
 */
public class SpannableStringUtil {
    private static final String CURRENCY = "$";

    /** The price with the currency sign in front ("$19.90"); an empty price shows nothing. */
    public static void setUpMoneyText(TextView textView, String price) {
        textView.setText(price == null || price.isEmpty() ? "" : CURRENCY + price);
    }

    /** The same, with the sign and the number at their own sizes (dp). */
    public static void setUpMoneyText(TextView textView, String price, int signSize, int numberSize) {
        if (price == null || price.isEmpty()) {
            textView.setText("");
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(CURRENCY + price);
        text.setSpan(new AbsoluteSizeSpan(signSize, true), 0, CURRENCY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(numberSize, true), CURRENCY.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }

    /** The text drawn in a top-to-bottom gradient between the two colours. */
    public static SpannableStringBuilder getLinearGradientFontText(String text, int startColor, int endColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new GradientSpan(startColor, endColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static class GradientSpan extends CharacterStyle implements UpdateAppearance {
        private final int startColor;
        private final int endColor;

        GradientSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setShader(new LinearGradient(0, 0, 0, paint.getTextSize(), startColor, endColor, Shader.TileMode.CLAMP));
        }
    }
}
