package com.telvelin.game.utils;

/**
 * Sabit değerler
 */
public class AppConsts {
    /**
     * Müzik durumu sabit
     */
    public static final String MUSIC = "MUSIC";

    /**
     * Ses karakter durumu
     */
    public static final String SOUND = "SOUND";

    /**
     * game conf dosyasının ismini depolamak için
     */
    public static final String CONFIG = "CONFIG";

    /**
     * oyunun çalıştırılması durumunda
     */
    public static final int GAME_RUNNING = 0;
    /**
     * durakla
     */
    public static final int GAME_PAUSED = 1;
    /**
     * Oyun durumuna bağlı olarak, kazanmak
     */
    public static final int GAME_WIN = 2;

    public static final int GAME_OVER = 3;

    /**
     * Preference keys holding the best score for each difficulty, read with a default of 0. The
     * medium key keeps the spelling under which scores are already stored.
     */
    public static final String MAX_EASY = "MAX_EASY";
    public static final String MAX_MEDIUM = "MAX_MEADIUM";
    public static final String MAX_HARD = "MAX_HARD";

    /**
     * Stored in GameScreen.gameType. SwarmConsts switches on these values to pick the best-score
     * key and the leaderboard.
     */
    public static final int GAME_EASY = 0;
    public static final int GAME_MEDIUM = 1;
    public static final int GAME_HARD = 2;

    public static final String AD_BANNER = "YOUR_AD_BANNER_UNIT_ID";
    public static final String AD_FULL = "YOUR_AD_FULL_UNIT_ID";
}
