/*
 * Main menu showing five question categories as cards, each with the percentage of correct
 * answers. On each resume it copies the per-category counts of correct and total answers from the
 * app's SharedPreferences into static Card fields. It turns each pair into a percentage through
 * SelectedCategory.pbCount and shows it as text and as a progress bar. Tapping a card opens
 * QuestionActivity for that category only when the static coin balance is above one; otherwise a
 * no-coins notice appears. sharedPref must be set in onCreate before onCreateView, since
 * onCreateView calls onResume directly.
 */
package com.pelsavio.pelsavio.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelsavio.pelsavio.Activity.QuestionActivity;
import com.pelsavio.pelsavio.Card;
import com.pelsavio.pelsavio.Coins;
import com.pelsavio.pelsavio.R;
import com.pelsavio.pelsavio.Utils.Exceptions;
import com.pelsavio.pelsavio.Utils.SelectedCategory;
import com.pelsavio.pelsavio.Utils.SnackBarMaker;

import static com.pelsavio.pelsavio.Constants.APP_PREFERENCES;
import static com.pelsavio.pelsavio.Constants.NO_COINS;
import static com.pelsavio.pelsavio.Constants.NO_CONNECTION;
import static com.pelsavio.pelsavio.Constants.NO_QUESTIONS;

public class FragmentMain extends Fragment {
    /**
     * Cards, labels and bars come in five matching groups for price, salary, fines, most and old;
     * a new category needs an entry in each group and in onResume.
     */
    CardView cat_price, cat_salary, cat_fines, cat_most, cat_old;
    TextView txt_pb_price, txt_pb_salary, txt_pb_fines, txt_pb_most, txt_pb_old;
    ProgressBar pb_price, pb_fines, pb_salary, pb_most, pb_old;
    View rootView;


    private OnFragmentInteractionListener mListener;
    public SharedPreferences sharedPref;
    public FragmentMain() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored; the fragment receives an empty argument Bundle.
     */
    public static FragmentMain newInstance(String param1, String param2) {
        FragmentMain fragment = new FragmentMain();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView runs, because the direct onResume call there reads it at
        // once.
        sharedPref = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        if (!Exceptions.hasConnection(getActivity())) {
            SnackBarMaker.makeSnackBar(NO_CONNECTION, "#e9341f", rootView, getActivity(), "info");
        }


        // Read from the hosting activity's intent, so it stays true for every later view creation
        // until that intent is replaced.
        boolean noQuestion = getActivity().getIntent().getBooleanExtra("no_question", false);
        if (noQuestion)
            SnackBarMaker.makeSnackBar(NO_QUESTIONS, "#e9341f", rootView, getActivity(), "info");

        cat_price = (CardView) rootView.findViewById(R.id.cat_price);
        cat_salary = (CardView) rootView.findViewById(R.id.cat_salary);
        cat_fines = (CardView) rootView.findViewById(R.id.cat_fines);
        cat_most = (CardView) rootView.findViewById(R.id.cat_most);
        cat_old = (CardView) rootView.findViewById(R.id.cat_old);

        txt_pb_price = (TextView) rootView.findViewById(R.id.txt_pb_price);
        txt_pb_salary = (TextView) rootView.findViewById(R.id.txt_pb_salary);
        txt_pb_fines = (TextView) rootView.findViewById(R.id.txt_pb_fines);
        txt_pb_most = (TextView) rootView.findViewById(R.id.txt_pb_most);
        txt_pb_old = (TextView) rootView.findViewById(R.id.txt_pb_old);

        pb_price = (ProgressBar) rootView.findViewById(R.id.pb_price);
        pb_fines = (ProgressBar) rootView.findViewById(R.id.pb_fines);
        pb_salary = (ProgressBar) rootView.findViewById(R.id.pb_salary);
        pb_most = (ProgressBar) rootView.findViewById(R.id.pb_most);
        pb_old = (ProgressBar) rootView.findViewById(R.id.pb_old);


        // Called by hand so labels, bars and click listeners are filled on first display; the
        // system calls onResume again afterwards, repeating the same reads and assignments.
        onResume();

        return rootView;
    }

    /**
     * Coins are only checked here, not deducted: a balance of 1 is refused and a balance of 2
     * starts the quiz. The category string comes from the card listeners in onResume and is passed
     * to QuestionActivity as the "category" extra.
     */
    public void updateDetail(String category) {

        if (Coins.coins <= 1) {
            // Both a long toast and a snackbar report the same NO_COINS text.
            Toast.makeText(getActivity(), NO_COINS, Toast.LENGTH_LONG).show();
            SnackBarMaker.makeSnackBar(NO_COINS, "#e9341f", rootView, getActivity(), "coin");
        } else {
            Intent goQuestion = new Intent(getActivity(), QuestionActivity.class);
            goQuestion.putExtra("category", category);
            startActivity(goQuestion);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each contains check keeps the current static value when no key is stored, instead of
        // overwriting it with 0. With "true_count_fines" stored as 7, Card.true_fines becomes 7;
        // without it, Card.true_fines keeps its value.
        if (sharedPref.contains("true_count_fines"))
            Card.true_fines = sharedPref.getInt("true_count_fines", 0);
        if (sharedPref.contains("true_count_price"))
            Card.true_price = sharedPref.getInt("true_count_price", 0);
        if (sharedPref.contains("true_count_salary"))
            Card.true_salary = sharedPref.getInt("true_count_salary", 0);
        if (sharedPref.contains("true_count_old"))
            Card.true_old = sharedPref.getInt("true_count_old", 0);
        if (sharedPref.contains("true_count_most"))
            Card.true_most = sharedPref.getInt("true_count_most", 0);


        if (sharedPref.contains("count_fines"))
            Card.COUNT_FINES = sharedPref.getInt("count_fines", 0);
        if (sharedPref.contains("count_price"))
            Card.COUNT_PRICE = sharedPref.getInt("count_price", 0);
        if (sharedPref.contains("count_salary"))
            Card.COUNT_SALARY = sharedPref.getInt("count_salary", 0);
        if (sharedPref.contains("count_old"))
            Card.COUNT_OLD = sharedPref.getInt("count_old", 0);
        if (sharedPref.contains("count_most"))
            Card.COUNT_MOST = sharedPref.getInt("count_most", 0);


        // Each category's percentage is computed twice, once for the label with "%" appended and
        // once for the progress bar, from the same correct and total pair.
        txt_pb_price.setText(SelectedCategory.pbCount(Card.true_price, Card.COUNT_PRICE) + "%");
        txt_pb_salary.setText(SelectedCategory.pbCount(Card.true_salary, Card.COUNT_SALARY) + "%");
        txt_pb_fines.setText(SelectedCategory.pbCount(Card.true_fines, Card.COUNT_FINES) + "%");
        txt_pb_most.setText(SelectedCategory.pbCount(Card.true_most, Card.COUNT_MOST) + "%");
        txt_pb_old.setText(SelectedCategory.pbCount(Card.true_old, Card.COUNT_OLD) + "%");

        pb_price.setProgress(SelectedCategory.pbCount(Card.true_price, Card.COUNT_PRICE));
        pb_fines.setProgress(SelectedCategory.pbCount(Card.true_fines, Card.COUNT_FINES));
        pb_salary.setProgress(SelectedCategory.pbCount(Card.true_salary, Card.COUNT_SALARY));
        pb_most.setProgress(SelectedCategory.pbCount(Card.true_most, Card.COUNT_MOST));
        pb_old.setProgress(SelectedCategory.pbCount(Card.true_old, Card.COUNT_OLD));

        // Listeners are set again on each resume; each call replaces the previous listener, so a
        // card never has more than one.
        cat_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail("price");
            }
        });
        cat_salary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail("salary");
            }
        });
        cat_fines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail("fines");
            }
        });
        cat_most.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail("most");
            }
        });
        cat_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDetail("old");
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference on detach so the fragment does not hold its former host.
        mListener = null;
    }

}
