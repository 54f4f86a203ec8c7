package com.pelvelin.desktop;

import com.badlogic.gdx.Gdx;
import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;

/**
 * STAND-IN for the platform bridge. On a phone the launcher hands the game an AdsController that
 * reaches the ad network, the store's billing, the share sheet and the game-services sign-in; none
 * of those services is rebuilt here. This plain stand-in reports itself connected so the game's ad
 * paths run, has a video ready whenever one is asked for, answers every purchase unpaid (only a
 * test's own call to setPagado may change that), is never signed in, and logs the rest.
 */
public class DesktopAdsController implements AdsController {

    private static final String TAG = "DesktopAdsController";

    private GameWorld world;
    private boolean pagado = false;

    /** For tests only: with true, a purchase is answered paid and its coins are credited. */
    public void setPagado(boolean pagado) {
        this.pagado = pagado;
    }

    @Override
    public void showBannerAd() {
        Gdx.app.log(TAG, "showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        Gdx.app.log(TAG, "hideBannerAd");
    }

    @Override
    public boolean isWifiConnected() {
        return true;
    }

    @Override
    public void loginGPGS() {
        Gdx.app.log(TAG, "loginGPGS: not signed in");
    }

    @Override
    public void submitScoreGPGS(int score) {
        Gdx.app.log(TAG, "submitScoreGPGS " + score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        Gdx.app.log(TAG, "unlockAchievementGPGS " + achievementId);
    }

    @Override
    public void incrementAchievementGPGS(String achievementId, int increment) {
        Gdx.app.log(TAG, "incrementAchievementGPGS " + achievementId + " " + increment);
    }

    @Override
    public void getLeaderboardGPGS() {
        Gdx.app.log(TAG, "getLeaderboardGPGS");
    }

    @Override
    public void getAchievementsGPGS() {
        Gdx.app.log(TAG, "getAchievementsGPGS");
    }

    @Override
    public boolean getSignedInGPGS() {
        return false;
    }

    @Override
    public void share(String message, int score, String subject, String url) {
        Gdx.app.log(TAG, "share " + message + " " + score + " " + subject + " " + url);
    }

    @Override
    public void showVideoAd(Runnable completed, int type) {
        if (world == null || !world.getVideo()) {
            Gdx.app.log(TAG, "showVideoAd: no video ready");
            return;
        }
        Gdx.app.log(TAG, "showVideoAd " + type);
        completed.run();
        world.recompenza(type);
        world.setCargoVideo(false);
    }

    @Override
    public void showInterstitialAd(Runnable completed) {
        Gdx.app.log(TAG, "showInterstitialAd");
        completed.run();
    }

    private void comprar(GameWorld world, int monedas) {
        if (pagado) {
            world.sumarMonedas(monedas);
        } else {
            Gdx.app.log(TAG, "buyMonedas" + monedas + ": unpaid");
        }
    }

    @Override
    public void buyMonedas350(GameWorld textoFinal) {
        comprar(textoFinal, 350);
    }

    @Override
    public void buyMonedas750(GameWorld textoFinal) {
        comprar(textoFinal, 750);
    }

    @Override
    public void buyMonedas1000(GameWorld textoFinal) {
        comprar(textoFinal, 1000);
    }

    @Override
    public void buyMonedas5000(GameWorld textoFinal) {
        comprar(textoFinal, 5000);
    }

    @Override
    public void buyMonedas10000(GameWorld textoFinal) {
        comprar(textoFinal, 10000);
    }

    @Override
    public void processPurchases() {
        Gdx.app.log(TAG, "processPurchases");
    }

    @Override
    public void cargarVideo(GameWorld myWorld) {
        world = myWorld;
        Gdx.app.log(TAG, "cargarVideo: ready");
        world.setCargoVideo(true);
    }
}
