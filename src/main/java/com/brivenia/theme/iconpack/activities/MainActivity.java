/*
 * Home screen built in code rather than from a layout: a vertical column with the title text above
 * the description text, both read from string resources.
 */
package com.brivenia.theme.iconpack.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivenia.theme.iconpack.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout home = new LinearLayout(this);
        home.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.home_title);
        TextView description = new TextView(this);
        description.setText(R.string.home_description);
        // The order of the addView calls fixes the title at child index 0 and the description at
        // index 1, which LaunchTest reads back.
        home.addView(title);
        home.addView(description);
        setContentView(home);
    }
}
