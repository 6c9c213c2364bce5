/*
 * Shows a long-duration Snackbar anchored to the given view, with a custom background colour and
 * an icon after the message text.
 */
package com.pelsavio.pelsavio.Utils;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.pelsavio.pelsavio.R;

/**
 * snackbar app style
 */

public class SnackBarMaker {

    /**
     * The color string must be in a format Color.parseColor accepts, such as "#RRGGBB", or it
     * throws IllegalArgumentException. A type of "coin" selects the coin icon, and every other
     * type gets the info icon.
     */
    public static void makeSnackBar(String text, String color,View view ,Context context,String type){

        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
// SnackBar Content View, SnackBarLayout
        View snackBarView = snackbar.getView();
// SnackBar title TextView
        TextView snackbar_text = (TextView) snackBarView.findViewById(R.id.snackbar_text);

        if(type.equals("coin")) {
            // The four arguments are start, top, end and bottom, so the icon sits at the text's
            // end side.
            snackbar_text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.coin, 0);
        }else{
            snackbar_text.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.info, 0);

        }
        snackBarView.setBackgroundColor(Color.parseColor(color));
        snackbar.show();


    }

}
