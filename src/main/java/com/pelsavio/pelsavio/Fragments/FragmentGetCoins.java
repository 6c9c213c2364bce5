/*
 * Screen for earning coins in two ways: watching a Unity ad to completion, or opening this app's
 * store page once. Both paths reload the balance from the app's SharedPreferences into the static
 * Coins.coins, add a fixed reward and write it back, so the preferences file and Coins.coins are
 * state shared with other screens. A "play" boolean in the same preferences records that the store
 * reward was taken. onCreateView reads it to dim the button, and the click handler checks it to
 * refuse a second reward. The inner ad listener changes the button text as the ad loads and
 * finishes, and grants coins on a completed view.
 */
package com.pelsavio.pelsavio.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.Exceptions;
import com.pelsavio.pelsavio.Utils.SnackBarMaker;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;
import static com.pelsavio.pelsavio.Constants.BUTTON_AD_TEXT;
import static com.pelsavio.pelsavio.Constants.BUTTON_AD_VIEW_TEXT;
import static com.pelsavio.pelsavio.Constants.COINS_AD;
import static com.pelsavio.pelsavio.Constants.GET_COINS;
import static com.pelsavio.pelsavio.Constants.GET_MARKET;
import static com.pelsavio.pelsavio.Constants.MARKET_COINS;
import static com.pelsavio.pelsavio.Constants.MARKET_POST_TEXT;
import static com.pelsavio.pelsavio.Constants.NO_CONNECTION;

public class FragmentGetCoins extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Button showad, goplay;
    /**
     * Mirrors the stored "play" preference as read in onCreateView; the store click handler writes
     * the preference and disables the button but leaves this field unchanged.
     */
    public boolean play_flag = false;
    private OnFragmentInteractionListener mListener;
    private SharedPreferences sharedPref;
    /**
     * One listener per fragment, passed to every UnityAds.initialize call, so callbacks reach this
     * fragment's buttons and preferences.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    View v;
    public FragmentGetCoins() {
        // Required empty public constructor
    }

    public static FragmentGetCoins newInstance(String param1, String param2) {
        FragmentGetCoins fragment = new FragmentGetCoins();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_get_coins, container, false);
        showad = (Button) v.findViewById(R.id.showad);
        goplay = (Button) v.findViewById(R.id.goplay);
        // Only informs the user; the layout is still built and both buttons stay usable while
        // offline.
        if (!Exceptions.hasConnection(getActivity()))
            SnackBarMaker.makeSnackBar(NO_CONNECTION, "#e9341f", v, getActivity(), "info");

        sharedPref = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // getBoolean already defaults to false, so a missing key leaves play_flag false either
        // way.
        if (sharedPref.contains("play")) {
            play_flag = sharedPref.getBoolean("play", false);
        }

        // The button is only dimmed, not disabled, so a click still reaches the handler, which
        // then shows MARKET_POST_TEXT instead of paying again.
        if (play_flag)
            goplay.setAlpha(0.5f);


        // Held as a final local so the anonymous click listener can pass it to UnityAds.
        final Activity activity = getActivity();
        showad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showad.setText("Подготовка...");
                // If no ad is ready yet, the handler initializes again and returns;
                // onUnityAdsReady then relabels the button, and a later click reaches show.
                UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", unityAdsListener);
                if (UnityAds.isReady()) {
                    UnityAds.show(activity);
                } else {
                    UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", unityAdsListener);
                }
            }
        });
        goplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (play_flag)
                    SnackBarMaker.makeSnackBar(MARKET_POST_TEXT, "#e9341f", v, getActivity(), "info");
                else {
                    String appPackageName = getActivity().getPackageName();
                    // The market: scheme is handled by an installed store app; with none,
                    // startActivity throws ActivityNotFoundException and the same page opens as a
                    // web link.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    // Reloads the stored balance first so a stale in-memory value is not written
                    // over it. With a stored 10, the saved result is 10 + MARKET_COINS; with no
                    // stored key, the reward is added to the current Coins.coins.
                    if (sharedPref.contains("coins")) {
                        Coins.coins = sharedPref.getInt("coins", 0);
                    }
                    Coins.coins += MARKET_COINS;
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("coins", Coins.coins);
                    editor.apply();
                    SnackBarMaker.makeSnackBar(GET_MARKET, "#FFBBD29C", v, getActivity(), "coin");

                    // The flag is written by a separate editor after the reward, so the balance
                    // and the "play" flag are saved by two independent apply calls.
                    SharedPreferences.Editor editorflag = sharedPref.edit();
                    editorflag.putBoolean("play", true);
                    editorflag.apply();
                    // Blocks further clicks on this view; on later creations the stored flag makes
                    // clicks show MARKET_POST_TEXT instead.
                    goplay.setClickable(false);
                    goplay.setAlpha(0.5f);
                }
            }
        });
        return v;
    }

    /**
     * Does nothing while mListener is null; onDetach resets it to null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private class UnityAdsListener implements IUnityAdsListener {


        @Override
        public void onUnityAdsReady(String placementId) {
            // Signals the user that a click will now show an ad.
            showad.setText(BUTTON_AD_VIEW_TEXT);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        /**
         * Fires for every finish state; the +8 is applied only to a completed ad, on the stored
         * balance if there is one, else on the one in memory.
         */
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            if (result == UnityAds.FinishState.COMPLETED) {
                if (sharedPref.contains("coins")) {
                    Coins.coins = sharedPref.getInt("coins", 0);
                }
                Coins.coins += COINS_AD;
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("coins", Coins.coins);
                editor.apply();
                SnackBarMaker.makeSnackBar(GET_COINS, "#FFBBD29C", v, getActivity(), "coin");
            }
            // Runs for every finish state, including skipped or errored ads, so the button label
            // is reset even when no coins were given.
            showad.setText(BUTTON_AD_TEXT);
        }

        /**
         * Errors are ignored, so the button keeps whatever label it last had.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

}
