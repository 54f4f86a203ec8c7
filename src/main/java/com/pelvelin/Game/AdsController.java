/*
 * Declares the platform services the game calls. These cover showing and hiding a banner, video
 * and interstitial ads that take a Runnable, a Wi-Fi check, GPGS sign-in plus score, achievement
 * and leaderboard calls, sharing a message with a score, subject and url, and coin purchases that
 * each receive the GameWorld.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {

    public void showBannerAd();
    public void hideBannerAd();
    public boolean isWifiConnected();
    public void loginGPGS();
    public void submitScoreGPGS(int score);
    public void unlockAchievementGPGS(String achievementId);
    public void incrementAchievementGPGS(String achievementId, int increment);
    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();
    public boolean getSignedInGPGS();
    public void share(String message, int score, String subject, String url);
    public void showVideoAd(Runnable completed, int type);
    public void showInterstitialAd(Runnable completed);
    public void buyMonedas350(GameWorld textoFinal);
    public void buyMonedas750(GameWorld textoFinal);
    public void buyMonedas1000(GameWorld textoFinal);
    public void buyMonedas5000(GameWorld textoFinal);
    public void buyMonedas10000(GameWorld textoFinal);
    public void processPurchases();
    public void cargarVideo(GameWorld myWorld);
}
