/*
 * Builds a statistics screen from quiz counters kept in SharedPreferences. onCreateView first
 * copies any stored counts into static fields of Card, Coins and IntuitionActivity, then derives
 * text percentages and bar heights from those fields. Per-category percentages come from
 * SelectedCategory.pbCount, the overall figure is their plain average, and the bar chart shows
 * each category's quiz count scaled so the largest one is 100. Because the fields are static and
 * shared with the rest of the app, loading them here also updates what other screens read.
 */
package com.pelsavio.pelsavio.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsavio.pelsavio.Activity.IntuitionActivity;
import com.pelsavio.pelsavio.Card;
import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.SelectedCategory;

import im.dacer.androidcharts.BarView;

import java.util.ArrayList;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;

public class FragmentStatistic extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private SharedPreferences sharedPref;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public FragmentStatistic() {
        // Required empty public constructor
    }

    /**
     * Arguments travel in a Bundle rather than in constructor parameters because the framework
     * recreates fragments through the empty constructor and restores only the saved arguments
     * bundle.
     */
    public static FragmentStatistic newInstance(String param1, String param2) {
        FragmentStatistic fragment = new FragmentStatistic();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the fragment was built with the plain constructor
        // instead of newInstance, so both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        BarView barStat = (BarView) view.findViewById(R.id.bar_stat);
        TextView txt_price = (TextView) view.findViewById(R.id.priceproc);
        TextView txt_salary = (TextView) view.findViewById(R.id.salaryproc);
        TextView txt_fines = (TextView) view.findViewById(R.id.finesproc);
        TextView txt_most = (TextView) view.findViewById(R.id.mostproc);
        TextView txt_old = (TextView) view.findViewById(R.id.oldproc);
        TextView txt_proc = (TextView) view.findViewById(R.id.allproc);
        TextView coins = (TextView) view.findViewById(R.id.coins);
        TextView intuition = (TextView) view.findViewById(R.id.intuition);
        ArrayList<String> barLabels = new ArrayList<>();
        // The bar labels are simply "1" to "5", in the same order as the counts below:
        // price, salary, fines, most, old.
        for(int i =1;i<=5;i++){
            barLabels.add(Integer.toString(i));
        }
        ArrayList<Integer> data = new ArrayList<>();



        // The preference file must be the same one SelectedCategory writes to, because the keys
        // read below are the ones incCount and incCountTrue store.
        sharedPref = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // Each value is copied only when its key exists, so a missing key keeps the static field's
        // current in-memory value instead of resetting it to 0.
        if(sharedPref.contains("count_fines")) {
            Card.COUNT_FINES = sharedPref.getInt("count_fines", 0);
        }
        if(sharedPref.contains("count_price")) {
            Card.COUNT_PRICE = sharedPref.getInt("count_price", 0);
        }
        if (sharedPref.contains("count_salary")) {
            Card.COUNT_SALARY = sharedPref.getInt("count_salary", 0);
        }
        if (sharedPref.contains("count_old")) {
            Card.COUNT_OLD= sharedPref.getInt("count_old", 0);
        }
        if (sharedPref.contains("count_most")) {
            Card.COUNT_MOST = sharedPref.getInt("count_most", 0);

        }
        if(sharedPref.contains("true_count_fines")) {
            Card.true_fines = sharedPref.getInt("true_count_fines", 0);
        }
        if(sharedPref.contains("true_count_price")) {
            Card.true_price = sharedPref.getInt("true_count_price", 0);
        }
        if (sharedPref.contains("true_count_salary")) {
            Card.true_salary = sharedPref.getInt("true_count_salary", 0);
        }
        if (sharedPref.contains("true_count_old")) {
            Card.true_old= sharedPref.getInt("true_count_old", 0);
        }
        if (sharedPref.contains("true_count_most")) {
            Card.true_most = sharedPref.getInt("true_count_most", 0);

        }

        if  (sharedPref.contains("coins")){
            Coins.coins = sharedPref.getInt("coins",0);
        }
        if (sharedPref.contains("intuition")){
            IntuitionActivity.intuition_rate = sharedPref.getInt("intuition",0);
        }
        // This key contains a space and must match the key used wherever the value is written,
        // character for character.
        if (sharedPref.contains("intuition true")){
            IntuitionActivity.intuition_rate_true = sharedPref.getInt("intuition true",0);
        }

        // Concatenating with an empty string turns the int into its decimal text.
        coins.setText(""+Coins.coins);
        // The float cast stops integer division from truncating to 0; for example, 7 right out of
        // 20 gives 0.35 * 100 = 35, which is shown as "35%".
        int intuition_procent = (int) ((float) IntuitionActivity.intuition_rate_true / IntuitionActivity.intuition_rate * 100);
        intuition.setText(Integer.toString(intuition_procent)+"%");
        // pbCount returns a whole-number percentage, so 3 right out of 4 price quizzes shows
        // "75%".
        txt_price.setText(SelectedCategory.pbCount(Card.true_price, Card.COUNT_PRICE) + "%");
        txt_salary.setText(SelectedCategory.pbCount(Card.true_salary, Card.COUNT_SALARY) + "%");
        txt_fines.setText(SelectedCategory.pbCount(Card.true_fines, Card.COUNT_FINES) + "%");
        txt_most.setText(SelectedCategory.pbCount(Card.true_most, Card.COUNT_MOST) + "%");
        txt_old.setText(SelectedCategory.pbCount(Card.true_old, Card.COUNT_OLD) + "%");
        // The overall rate is the unweighted mean of the five category rates, so a category with
        // one quiz counts as much as one with fifty; rates of 75, 50, 0, 0 and 100 give 225 / 5 =
        // 45.0.
        float procall = (SelectedCategory.pbCount(Card.true_salary, Card.COUNT_SALARY) +
                SelectedCategory.pbCount(Card.true_price, Card.COUNT_PRICE) +
                SelectedCategory.pbCount(Card.true_fines, Card.COUNT_FINES) +
                SelectedCategory.pbCount(Card.true_most, Card.COUNT_MOST) +
                SelectedCategory.pbCount(Card.true_old, Card.COUNT_OLD)) / 5.0F;
        txt_proc.setText("Процент правильных ответов во всех категориях: " + procall + " %");
        // The order here must match the bar labels 1 to 5: price, salary, fines, most, old.
        float[] counts = {Card.COUNT_PRICE, Card.COUNT_SALARY, Card.COUNT_FINES, Card.COUNT_MOST, Card.COUNT_OLD};
        float max = 0;
        for(int i =0; i<=4 ; i++){
            if (counts[i]>max) max = counts[i];
        }
        // proc is one percent of the largest count, so dividing by it maps that count to 100.
        float proc = max / 100;


        // scale the counts so the largest category is 100
        for(int i =0; i<=4 ; i++){
            // With counts {10, 50, 20, 0, 25}, max is 50 and proc is 0.5, giving {20, 100, 40, 0,
            // 50}. If every count is 0, proc is 0 and each 0/0 is NaN, which the int cast below
            // turns into 0.
            counts[i] = counts[i] / proc;
        }

        for(int i =0; i<=4 ; i++){
            // The cast truncates toward zero, so a scaled value of 33.3 becomes a bar of 33.
            data.add((int)counts[i]);
        }

        barStat.setBottomTextList(barLabels);
        // The second argument, 100, matches the 0 to 100 range that the scaling above produces.
        barStat.setDataList(data , 100);



        return view;
    }

    /**
     * The URI is forwarded only while a listener is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach keeps onButtonPressed from calling an activity the
        // fragment is no longer attached to.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
