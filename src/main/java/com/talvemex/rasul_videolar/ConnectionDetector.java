/*
 * Keeps a Context and asks Util.isNetworkAvailable on every call, so the answer is never cached.
 */
package com.talvemex.rasul_videolar;

import android.content.Context;

/**
 * Asks Util whether an active, connected network exists.
 */
public class ConnectionDetector {
    private Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return Util.isNetworkAvailable(context);
    }
}
