/*
 * Holds one quiz question with its correct number, image reference, explanation text and currency,
 * and judges guesses against the correct number. checkAnswer accepts any guess within one seek-bar
 * step on either side of the correct value and leaves that window in static fields. The class also
 * carries public static per-category counters that all callers share.
 */
package com.pelsavio.pelsavio;

import com.pelsavio.pelsavio.Utils.SeekBarMath;

public class Card {

    private String question, urlCardImage, textAnswer, cash;
    private int trueAnswer;

    /**
     * These counters are static, so they are shared by all cards and callers rather than belonging
     * to one question.
     */
    public static int true_price = 0, true_fines = 0, true_salary = 0, true_most = 0, true_old = 0,
            COUNT_PRICE = 0, COUNT_FINES = 0, COUNT_MOST = 0, COUNT_OLD = 0, COUNT_SALARY = 0;
    /**
     * Overwritten on each checkAnswer call, so they describe only the most recent check.
     */
    private static int maxTrueAnswer, minTrueAnswer;

    /**
     * Leaves every field at its default: null strings and a zero answer.
     */
    public Card(){}

    public Card(String question, int trueAnswer) {
        this.question = question;
        this.trueAnswer = trueAnswer;
        urlCardImage = null;
    }

    @SuppressWarnings("unused")
    public String getCash() {
        return cash;
    }

    @SuppressWarnings("unused")
    public void setCash(String cash) {
        this.cash = cash;
    }

    @SuppressWarnings("unused")
    public static int getMaxTrueAnswer() {
        return maxTrueAnswer;
    }
    @SuppressWarnings("unused")
    public static void setMaxTrueAnswer(int maxTrueAnswer) {
        Card.maxTrueAnswer = maxTrueAnswer;
    }
    @SuppressWarnings("unused")
    public static int getMinTrueAnswer() {
        return minTrueAnswer;
    }
    @SuppressWarnings("unused")
    public static void setMinTrueAnswer(int minTrueAnswer) {
        Card.minTrueAnswer = minTrueAnswer;
    }
    @SuppressWarnings("unused")
    public String getTextAnswer() {
        return textAnswer;
    }
    @SuppressWarnings("unused")
    public void setTextAnswer(String textAnswer) {
        this.textAnswer = textAnswer;
    }
    @SuppressWarnings("unused")
    public int getTrueAnswer() {
        return trueAnswer;
    }
    @SuppressWarnings("unused")
    public void setTrueAnswer(int trueAnswer) {
        this.trueAnswer = trueAnswer;
    }
    @SuppressWarnings("unused")
    public String getQuestion() {
        return question;
    }
    @SuppressWarnings("unused")
    public void setQuestion(String question) {
        this.question = question;
    }
    @SuppressWarnings("unused")
    public String getUrlCardImage() {
        return urlCardImage;
    }
    @SuppressWarnings("unused")
    public void setUrlCardImage(String urlCardImage) {
        this.urlCardImage = urlCardImage;
    }

    /**
     * Builds an inclusive window of one SeekBarMath step around trueAnswer; with trueAnswer 100
     * and a step of 10, guesses from 90 to 110 pass and 111 fails.
     */
    public static boolean checkAnswer(int trueAnswer, int answer){
        setMinTrueAnswer(trueAnswer - SeekBarMath.getDsbStep());
        setMaxTrueAnswer(trueAnswer + SeekBarMath.getDsbStep());
        return answer >= getMinTrueAnswer() && answer <= getMaxTrueAnswer();
    }



}
