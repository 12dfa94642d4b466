/*
 * Formats money and score for the shop as plain or coloured text. Amounts arrive as whole fen and
 * become two-decimal yuan through convertPriceToStr, which convertPriceDisplay wraps in the
 * yuan_foramt string. The coloured builders set ForegroundColorSpans on a SpannableStringBuilder.
 * Order prices go through convertDisplayPriceWithColorForOrder, which chooses between the score
 * form and the money form.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.evratix.thinksnsplus.R;

import java.util.Locale;

/**
 * Prices as the shop shows them. Money is kept in fen (a hundredth of a yuan).
 */
public class ShopUtils {

    private ShopUtils() {
    }

    /** "150 gold": the amount in the first colour, the unit in the second. */
    public static CharSequence convertDisplayPriceWithColorForKownledge(Context context, long score, String unitName,
                                                                     int amountColorRes, int unitColorRes) {
        SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(score));
        // For 150 and "gold", the amount span covers characters 0 to 3 and the unit span 3 to 8,
        // so the space takes the unit colour.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, amountColorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(' ').append(unitName);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, unitColorRes)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * An order's price: the money (in fen) in the first colour, or the score with its unit when
     * the order was paid with score.
     */
    public static CharSequence convertDisplayPriceWithColorForOrder(Context context, long amount, long score, String unitName,
                                                                 int amountColorRes, int unitColorRes) {
        // Any positive score wins, even when amount is set too; a score of 0 or below shows the
        // money form.
        if (score > 0) {
            return convertDisplayPriceWithColorForKownledge(context, score, unitName, amountColorRes, unitColorRes);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(convertPriceDisplay(context, amount));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, amountColorRes)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The price in yuan with two decimals, such as "1.50" for 150 fen. */
    public static String convertPriceToStr(Context context, long fen) {
        // Locale.US keeps the point as the decimal mark: 5 gives "0.05", and -150 gives "-1.50".
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }

    /** The price with its sign, such as "¥1.50" for 150 fen. */
    public static String convertPriceDisplay(Context context, long fen) {
        return context.getString(R.string.yuan_foramt, convertPriceToStr(context, fen));
    }
}
