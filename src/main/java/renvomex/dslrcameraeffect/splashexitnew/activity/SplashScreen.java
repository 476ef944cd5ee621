/*
 * Timed splash: a circular progress bar animates from 0 to 100 over seven seconds while an
 * interstitial loads, and then SkipActivity opens. Ad_Show is a one-shot flag, set when loading
 * starts and cleared by whichever path navigates first. If the ad is ready at 100, SkipActivity
 * starts beneath it and this screen finishes when the ad closes. If the timer reaches 100 first,
 * it goes straight on. The progress formatter doubles as the end-of-timer callback.
 */
package renvomex.dslrcameraeffect.splashexitnew.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import renvomex.dslrcameraeffect.R;
import renvomex.dslrcameraeffect.splashexitnew.view.circleprogressbar.CircleProgressBar;

// Splash Screen Activity
public class SplashScreen extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private CircleProgressBar adSkipProgress;
    /**
     * True from LoadAd until the first navigation; it keeps SkipActivity from being opened twice.
     */
    private boolean Ad_Show = false;
    /**
     * Last progress value seen by the formatter; ad callbacks compare it with 100 to tell whether
     * the timer has ended.
     */
    int currentProgress = 0;

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);
        setView();
    }

    private void setView() {

        adSkipProgress = findViewById(R.id.ad_skip_progress);

        adSkipProgress.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {

                currentProgress = progress;

                // At 100 with the ad loaded, SkipActivity opens without this screen finishing, and
                // the flag is cleared before show(); onAdClosed then finishes this screen. When
                // the ad is not loaded, HomeScreen goes on at once.
                if (progress == 100) {

                    if (interstitialAd.isLoaded() && Ad_Show) {
                        HomeScreenWithoutFinish();
                        Ad_Show = false;
                        interstitialAd.show();
                    } else if (Ad_Show) {
                        HomeScreen();
                    }
                }
                // The text shown inside the circle, for example "42 ".
                return progress + " ";
            }
        });

        // The animation starts before LoadAd creates interstitialAd, and the formatter reads
        // interstitialAd only at 100, seven seconds later.
        simulateProgress();
        LoadAd();
    }

    private void simulateProgress() {
        ValueAnimator animator = ValueAnimator.ofInt(0,100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                adSkipProgress.setProgress(progress);
            }
        });
        // 7000 ms for 0 to 100, about 70 ms per step.
        animator.setDuration(7000);
        animator.start();
    }

    private void HomeScreen(){
        Ad_Show = false;
        startActivity(new Intent(SplashScreen.this, SkipActivity.class));
        finish();
    }

    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        startActivity(new Intent(SplashScreen.this, SkipActivity.class));
    }

    private void LoadAd() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(
                R.string.admob_inter));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        Ad_Show = true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                if (currentProgress == 100 && Ad_Show) {
                    HomeScreen();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }

            @Override
            public void onAdClosed() {
                // Closing the ad ends the splash; SkipActivity was already started underneath it.
                finish();
            }

            @Override
            public void onAdLoaded() {

                // Covers an ad that finishes loading after the timer has reached 100 while Ad_Show
                // is still set.
                if (interstitialAd.isLoaded() && Ad_Show && currentProgress == 100) {
                    HomeScreenWithoutFinish();
                    Ad_Show = false;
                    interstitialAd.show();
                }
            }
        });
    }
}
