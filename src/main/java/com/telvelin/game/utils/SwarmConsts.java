/*
 * Holds the Swarm app credentials and one leaderboard id per difficulty, and stores or reads the
 * best score for the difficulty in GameScreen.gameType. saveBestScore compares GameScreen.score
 * with the best stored under that difficulty's preference key. Only when the score is strictly
 * higher does it write it, submit it to the matching leaderboard and flush. getBestScore reads the
 * same key, and both methods treat an unknown type as no record.
 */
package com.telvelin.game.utils;

import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.swarmconnect.SwarmLeaderboard;

/**
 * En yüksek puanı kaydeder ve raporlar
 */
public class SwarmConsts {

    /**
     * Id ve auth key
     */
    public static class App {

        /**
         * Uygulamanın kimliği
         */
        public static final int APP_ID = 0;
        /**
         * Otorite anahtarın kimliği
         */
        public static final String APP_AUTH = "YOUR_SWARM_APP_AUTH";
    }

    /**
     * Bu sınıf, en iyi puan tablolarının kimliğini saklar
     */
    public static class Leaderboard {
        /**
         * There is one leaderboard per difficulty, and saveBestScore picks it by gameType.
         */
        public static final int TOP_EASY_ID = 12570;
        public static final int TOP_MEDIUM_ID = 12572;
        public static final int TOP_HARD_ID = 12574;
    }

    /**
     * Example: with 120 stored, a score of 150 is written, submitted and flushed, while a score of
     * 120 changes nothing. A missing key reads as 0, so any positive first score is saved.
     */
    public static void saveBestScore() {
        int max;
        switch (GameScreen.gameType) {
            case AppConsts.GAME_EASY:
                max = MyGame.prefs.getInteger(AppConsts.MAX_EASY, 0);
                if (GameScreen.score > max) {
                    MyGame.prefs.putInteger(AppConsts.MAX_EASY, GameScreen.score);
                    SwarmLeaderboard.submitScoreAndShowLeaderboard(Leaderboard.TOP_EASY_ID, GameScreen.score);
                    // The new best stays only in the in-memory preferences until this flush, which
                    // runs after the leaderboard submission.
                    MyGame.prefs.flush();
                }
                break;
            case AppConsts.GAME_MEDIUM:
                max = MyGame.prefs.getInteger(AppConsts.MAX_MEDIUM, 0);
                if (GameScreen.score > max) {
                    MyGame.prefs.putInteger(AppConsts.MAX_MEDIUM, GameScreen.score);
                    SwarmLeaderboard.submitScoreAndShowLeaderboard(Leaderboard.TOP_MEDIUM_ID, GameScreen.score);
                    MyGame.prefs.flush();
                }
                break;
            case AppConsts.GAME_HARD:
                max = MyGame.prefs.getInteger(AppConsts.MAX_HARD, 0);
                if (GameScreen.score > max) {
                    MyGame.prefs.putInteger(AppConsts.MAX_HARD, GameScreen.score);
                    SwarmLeaderboard.submitScoreAndShowLeaderboard(Leaderboard.TOP_HARD_ID, GameScreen.score);
                    MyGame.prefs.flush();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when nothing is stored for the current difficulty, or when gameType matches none
     * of the three.
     */
    public static int getBestScore() {
        int max = 0;
        switch (GameScreen.gameType) {
            case AppConsts.GAME_EASY:
                max = MyGame.prefs.getInteger(AppConsts.MAX_EASY, 0);
                break;
            case AppConsts.GAME_MEDIUM:
                max = MyGame.prefs.getInteger(AppConsts.MAX_MEDIUM, 0);
                break;
            case AppConsts.GAME_HARD:
                max = MyGame.prefs.getInteger(AppConsts.MAX_HARD, 0);
                break;
            default:
                break;
        }

        return max;
    }
}
