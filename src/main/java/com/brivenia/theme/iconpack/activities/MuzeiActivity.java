package com.brivenia.theme.iconpack.activities;

import android.support.annotation.NonNull;

import com.dm.material.dashboard.candybar.activities.h;
import com.brivenia.theme.iconpack.services.MuzeiService;

/**
 * All behaviour comes from h; this subclass only overrides a() to name MuzeiService.
 */
public class MuzeiActivity extends h {

    // Supplies the service class used as the Muzei art source
    @NonNull
    @Override
    public Class<?> a() {
        return MuzeiService.class;
    }
}
