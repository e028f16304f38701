package com.brivenia.theme.iconpack.activities;

import android.support.annotation.NonNull;

import com.dm.material.dashboard.candybar.activities.CandyBarMuzeiActivity;
import com.brivenia.theme.iconpack.services.MuzeiService;

/**
 * All behaviour comes from CandyBarMuzeiActivity; this subclass only overrides onInit() to name MuzeiService.
 */
public class MuzeiActivity extends CandyBarMuzeiActivity {

    // Supplies the service class used as the Muzei art source
    @NonNull
    @Override
    public Class<?> onInit() {
        return MuzeiService.class;
    }
}
