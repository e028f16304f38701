/*
 * Subclasses the base splash screen, returning MainActivity as the next activity class.
 */
package com.brivenia.theme.iconpack.activities;

import base.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

    @Override
    public Class getNextActivityClass() {
        return MainActivity.class;
    }
}
