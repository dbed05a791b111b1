// Stand-in for the vivo ad SDK (the real one is served by no registry here), an ad service that is not
// rebuilt: what its ads share. An ad fills only while the device has an active network connection, and
// a filled ad is a plain solid view with the word "AD".
package com.vivo.mobilead.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdPlaceholder {
    public static final String NO_NETWORK = "no active network connection";

    public static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static TextView view(Context context, int color, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    public static Dialog dialog(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        return dialog;
    }
}
