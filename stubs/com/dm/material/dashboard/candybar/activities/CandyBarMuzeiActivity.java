/*
 * Stand-in for the dashboard library's Muzei settings activity, which no
 * registry serves: it starts the art source that onInit() names and finishes.
 * No settings UI.
 */
package com.dm.material.dashboard.candybar.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class CandyBarMuzeiActivity extends Activity {

    public abstract Class<?> onInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, onInit()));
        finish();
    }
}
