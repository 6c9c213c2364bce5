package com.pelsavio.pelsavio.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the app makes before it needs the network.
 */

public class Exceptions {

    /**
     * @return true when the system reports a connected active network
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as no connection, and so does a network that
        // is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
