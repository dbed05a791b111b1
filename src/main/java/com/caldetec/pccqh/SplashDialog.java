/*
 * A full-screen dialog holding one solid-coloured view, which MainActivity shows in onCreate; the
 * tests expect it to close once the splash ad ends.
 */
package com.caldetec.pccqh;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Covers the game with a solid colour while it loads.
 */
public class SplashDialog extends Dialog {
    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View cover = new View(context);
        cover.setBackgroundColor(Color.rgb(0x0D, 0x47, 0xA1));
        setContentView(cover);
    }

    public void dismissSplash() {
        dismiss();
    }
}
