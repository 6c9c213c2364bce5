package com.pelsavio.pelsavio.Utils;

/**
 * Util class, that calculates parameters (min, max and step) for the Discrete SeekBar
 * depending on the right answer.
 */

public final class SeekBarMath {
    /**
     * Shared static state: countDsb writes these values and the getters read them, so callers must
     * call countDsb before reading.
     */
    private static int dsbMin,dsbMax,dsbStep;

    private SeekBarMath(){

    }

    public static int getDsbMin(){
        return dsbMin;
    }

    public static int getDsbMax(){
        return dsbMax;
    }

    public static int getDsbStep(){
        return dsbStep;
}

    public static void setDsbStep(int dsbStep){
        SeekBarMath.dsbStep = dsbStep;
    }

    /**
     * sets the range and step of the Seekbar for the given answer
     * @param trueAnswer the right answer
     */

    public static void countDsb(int trueAnswer) {

            // The bands are checked from low to high, so the first matching upper bound wins. For
            // example, an answer of 300 gives the range 260 to 500 with a step of 20.
            if (trueAnswer <= 50) {
                dsbMin = 0;
                dsbMax = 50;
                setDsbStep(2);
            } else if (trueAnswer <= 260) {
                dsbMin = 50;
                dsbMax = 260;
                setDsbStep(10);
            } else if (trueAnswer <= 500) {
                dsbMin = 260;
                dsbMax = 500;
                setDsbStep(20);
            } else if (trueAnswer <= 1000) {
                dsbMin = 500;
                dsbMax = 1000;
                setDsbStep(50);
            } else {
                // Above 1000 the band doubles until it holds the answer: 1000 to 2000, 2000 to 4000...
                dsbMin = 1000;
                while (dsbMin < trueAnswer - dsbMin) dsbMin *= 2;
                dsbMax = dsbMin * 2;
                setDsbStep(dsbMin / 10);
            }


    }
}
