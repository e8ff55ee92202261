/*
 * Holds one shared ScreenStateResourceAssets, built once from seventeen Lottie status resources,
 * each pairing a Teaser animation with the same "statusImage" tag, and exposes it through a static
 * getter.
 */
package com.prirovan.app.common.design.states;

import resources.Teaser;

import app.status.ScreenStateResourceAssets;

public abstract class StatusLottieResources {
    /**
     * Built in the static initializer, so every call to getLottieResources gets this same
     * instance. Entries follow Teaser.lottie1 through lottie17 in that order, and each one repeats
     * the "statusImage" tag.
     */
    private static final ScreenStateResourceAssets lottieResources = new ScreenStateResourceAssets(new ScreenStateResource.Lottie(Teaser.lottie1, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie2, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie3, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie4, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie5, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie6, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie7, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie8, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie9, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie10, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie11, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie12, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie13, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie14, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie15, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie16, "statusImage"), new ScreenStateResource.Lottie(Teaser.lottie17, "statusImage"));

    /**
     * Returns the shared static field itself rather than building a new set on each call.
     */
    public static final ScreenStateResourceAssets getLottieResources() {
        return lottieResources;
    }
}
