/*
 * Gathers the shared preference keys, category keys and names, storage names, coin amounts and
 * Russian user-facing messages used across the app; the private constructor stops it from being
 * instantiated.
 */
package com.pelsavio.pelsavio;

public final class Constants {
    private Constants() {
    }

    // сохранение данных
    public static final String APP_PREFERENCES = "app_data";
    /**
     * Preference key of the coin balance that Coins reads and writes.
     */
    public static final String APP_COINS = "coins";

    /**
     * Per-category keys that count all answers; the true_ keys below count only correct ones.
     */
    public static final String APP_COUNT_PRICE = "count_price";
    public static final String APP_COUNT_FINES = "count_fines";
    public static final String APP_COUNT_MOST = "count_most";
    public static final String APP_COUNT_OLD = "count_old";
    public static final String APP_COUNT_SALARY = "count_salary";

    public static final String APP_COUNT_TRUE_PRICE = "true_count_price";
    public static final String APP_COUNT_TRUE_FINES = "true_count_fines";
    public static final String APP_COUNT_TRUE_MOST = "true_count_most";
    public static final String APP_COUNT_TRUE_OLD = "true_count_old";
    public static final String APP_COUNT_TRUE_SALARY = "true_count_salary";
    public static final String APP_COUNT_A_ROW_COUNT = "true_count_row";



    public static final String APP_PLAY = "play";

    public static final String APP_INTUITION = "intuition";
    public static final String APP_INTUITION_TRUE = "intuition true";


    // категории
    public static final String CAT_SALARY = "salary";
    /**
     * Internal category keys; each has a Russian display name below, and NAME_ALL has no matching
     * key.
     */
    public static final String CAT_PRICE = "price";
    public static final String CAT_FINES = "fines";
    public static final String CAT_MOST = "most";
    public static final String CAT_OLD = "old";

    public static final String NAME_ALL = "Все категории";
    public static final String NAME_SALARY = "Зарплаты";
    public static final String NAME_PRICE = "Цена";
    public static final String NAME_FINES = "Штрафы";
    public static final String NAME_MOST = "Самое дорогое";
    public static final String NAME_OLD = "Ретро";



    // Firebase database name
    public static final String DB_NAME = "Cards";
    // Firebase storage id image name in db
    public static final String DB_IMAGE_QUESTION = "question_img";
    //firebase url to storage
    public static final String DB_URL = "gs://app-storage.example";


    //How coins work
    public static final int START_COINS = 30;
    /**
     * Coins grants MARKET_COINS/4 = 3 per correct answer, so changing this value also changes that
     * reward.
     */
    public static final int MARKET_COINS = 12;
    public static final int FALSE_ANSWER = 2;
    /**
     * Has the same value, 3, as the reward Coins computes from MARKET_COINS.
     */
    public static final int TRUE_ANSWER = 3;
    public static final int COINS_AD = 8;


    // posts
    public static final String MARKET_POST_TEXT = "Вы уже это делали.";
    public static final String NO_QUESTIONS = "К сожалению, вопросы в данной категории закончились, перейдите в другие категории.";
    public static final String NO_COINS = "  У вас закончились монеты, " +
            "перейдите в раздел < Получить монеты >";
    /**
     * These messages hard-code coin amounts (-1, +8, +12, -2, +3), so changing the numbers above
     * means editing the texts as well.
     */
    public static final String GET_HELP = "Вы воспользовались подсказкой. -1 монетка. ";
    public static final String GET_COINS = "Спасибо. Вы получили  +8 монеток. ";
    public static final String GET_MARKET = "Спасибо. Вы получили  +12 монеток. ";
    public static final String GET_INTUITION = "Вы решили угадать. -1 монетка. ";
    public static final String YOUR_LOSE = "К сожалению, неверно  -2 монетки. ";
    public static final String YOUR_PAY = "Отлично! Вы заработали  +3 монетки. ";
    public static final String BUTTON_AD_TEXT ="8 монет";
    public static final String BUTTON_AD_VIEW_TEXT ="Смотреть" ;
    public static final String NO_CONNECTION ="Ошибка подключения к интернету." ;
    public static final String TRUE_ANSWER_VIEW = "Верный ответ: ";
    /**
     * AnswerActivity joins these prefixes with a number and the currency string, for example
     * YOUR_ANSWER_VIEW + 500 + " " + cash.
     */
    public static final String YOUR_ANSWER_VIEW = "Ваш ответ: ";

}
