/*
 * Shows a full-screen splash layout for three seconds, then opens the dashboard and finishes
 * itself so Back does not return here.
 */
package torsazo.math.formulasoffline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    private static int delayMillis = 3000;
    private Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        // Lets the layout extend under the status bar while keeping the insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // A Handler made without a looper uses this main thread's looper, so the runnable runs on
        // the UI thread after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent myIntent = new Intent(SplashActivity.this, DasboardMainActivity.class);
                startActivity(myIntent);
                finish();
            }
        }, delayMillis);

    }
}
