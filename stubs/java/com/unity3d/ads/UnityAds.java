package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): the first initialize makes an
 * ad ready after the call returns; show plays it at once to its end.
 */
public final class UnityAds {
    private static final String PLACEMENT = "rewardedVideo";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public enum FinishState {SKIPPED, COMPLETED}

    public enum UnityAdsError {NOT_INITIALIZED}

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        boolean first = listener == null;
        listener = adsListener;
        if (first) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    listener.onUnityAdsReady(PLACEMENT);
                }
            });
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "no ad is ready");
            return;
        }
        // Both calls come before show returns; Unity Ads sends them later, as the ad plays.
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
    }
}
