/*
 * Two one-method listeners, so the game can pass a lambda for each ad outcome.
 */
package com.galrovel.Manager;

/**
 * The game's callbacks for the ads that VivoSdk shows; the game hands in the implementations.
 */
public interface IAdDWrapper {
    interface RewardVideoListener {
        void onReward();
    }

    interface InterstitialAdListener {
        void onClosed();
    }
}
