// Stand-in for the vivo ad SDK (the real one is served by no registry here): its log goes to android.util.Log.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
