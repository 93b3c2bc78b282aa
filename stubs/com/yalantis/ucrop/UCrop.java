/*
 * Unlike uCrop's Options, this one has no setters, so every option has to go into the bundle
 * through getOptionBundle.
 */
package com.yalantis.ucrop;

import android.os.Bundle;

/**
 * Stand-in for the uCrop library (com.yalantis:ucrop is not served): only the options holder the
 * app builds its crop request with. UCropActivity reads the bundle's "com.yalantis.ucrop." keys.
 */
public class UCrop {

    public static class Options {
        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }
    }
}
