/*
 * Stand-in for the dashboard library's Muzei settings activity (class h of its
 * obfuscated build), which no registry serves: it starts the art source that
 * a() names and finishes. No settings UI.
 */
package com.dm.material.dashboard.candybar.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class h extends Activity {

    public abstract Class<?> a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, a()));
        finish();
    }
}
