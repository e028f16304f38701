/*
 * Launch screen with no UI of its own: on creation it starts the activity its subclass names, then
 * closes itself.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseSplashActivity extends Activity {

    public abstract Class getNextActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, getNextActivityClass()));
        finish();
    }
}
