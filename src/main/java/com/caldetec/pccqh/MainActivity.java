package com.caldetec.pccqh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MainActivity extends Activity {
    public static SplashDialog mSplashDialog;
    public FrameLayout adContainer;
    public FrameLayout.LayoutParams adLP;
    // The game engine, a host that is not part of this project, calls the platform through this proxy.
    public VivoProxy vivoProxy;
    private boolean login = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();

        vivoProxy = new VivoProxy(this);
        vivoProxy.InitAD();
        vivoProxy.ShowSplashAd();
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
