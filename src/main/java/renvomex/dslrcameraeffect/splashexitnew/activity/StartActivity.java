/*
 * Inflates activity_start and, on back, finishes with a result instead of the default back
 * handling, so the activity that started it for a result learns it should close as well.
 */
package renvomex.dslrcameraeffect.splashexitnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import renvomex.dslrcameraeffect.R;

// The app's start screen, reached by skip. Leaving it by back asks SkipActivity to close too.
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish() so the caller's onActivityResult receives RESULT_OK
        // and the intent carrying isExit.
        setResult(RESULT_OK, new Intent().putExtra("isExit", true));
        finish();
    }
}
