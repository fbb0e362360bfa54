/*
 * Shows the details of one Movie passed in the launching Intent under "movie", and turns a Watch
 * tap into playback. onCreate reads the movie, then sets up the toolbar and the detail text, both
 * of which use it, then adds a banner ad. Watch shows the progress bar and may first show an
 * interstitial from AppGlobals.adConfig. startPlayback then either opens MovieServersActivity,
 * when any of servers 2 to 6 has a URL, or asks for a quality and opens ExoplayerMoviesActivity. A
 * back press runs the default handling first and then requests an exit interstitial.
 */
package com.app.rom.ani.myanrom.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.app.rom.ani.myanrom.R;
import com.app.rom.ani.myanrom.app.AppGlobals;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import anime.app.base.core.shared.databinding.MovieInformationBinding;
import anime.app.base.core.shared.models.AdConfig;
import anime.app.base.core.shared.models.Movie;

public class MovieInformationActivity extends AppCompatActivity {

    /**
     * Created in onCreate by setContentView; every handler below reads views through it, so none
     * of them can run before that call.
     */
    MovieInformationBinding binding;
    /**
     * Read from the "movie" extra in onCreate. The methods below call its getters without null
     * checks, so it must be present.
     */
    Movie movie;

    /**
     * Undoes the cut made in bindMovieDetails by showing the whole story and hiding the button
     * that offered it.
     */
    public void moreButton(View view){

        binding.moreButton.setVisibility(View.GONE);
        binding.storyText.setText(movie.getStory());

    }

    /**
     * The progress bar stays visible until startPlayback hands off to another screen or the
     * quality dialog is cancelled.
     */
    public void watchMovie(View view){

        binding.progressBar.setVisibility(View.VISIBLE);
        loadInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_movie_information);

        // Must run first, because setupToolbar and bindMovieDetails both read movie.
        readMovieFromIntent();
        setupToolbar();
        bindMovieDetails();
        loadBannerAd();
    }

    @Override
    public void onBackPressed() {

        // The exit ad is only requested after the default back handling, so it loads and shows
        // while this screen is being closed.
        super.onBackPressed();
        showExitAd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadInterstitialAd(){

        // With no config or no watch ad unit, playback starts at once. Otherwise startPlayback
        // runs from exactly one listener path: either the ad fails to load, or it is shown and
        // then closed.
        if(AppGlobals.adConfig==null|| AppGlobals.adConfig.getWatchInterstitialAdUnitId()==null){

            startPlayback();

        }else {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AppGlobals.adConfig.getWatchInterstitialAdUnitId());
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInterstitial);

            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    startPlayback();
                }

                @Override
                public void onAdLoaded() {
                    // Shown as soon as it loads. Closing it reaches onAdClosed, which continues to
                    // playback.
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {

                    startPlayback();
                }

            });
        }
    }

    private void loadBannerAd() {

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        AdConfig ad=AppGlobals.adConfig;
        // With no config or no banner unit, the AdView is built but never attached or loaded.
        if(ad==null || ad.getBannerAdUnitId()==null){

        }else {
            adView.setAdUnitId(AppGlobals.adConfig.getBannerAdUnitId());
            LinearLayout adContainer = this.binding.adContainer;
            // Only attaches and loads the banner when the layout provides the container.
            if (adContainer != null) {
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        }
    }

    private void showExitAd(){

        // Unlike the watch ad, no callback here continues any flow. Failing or closing the ad does
        // nothing, and loading it only shows it.
        if(AppGlobals.adConfig==null|| AppGlobals.adConfig.getExitInterstitialAdUnitId()==null){


        }else {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AppGlobals.adConfig.getExitInterstitialAdUnitId());
            AdRequest adRequestInterstitial = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequestInterstitial);

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }

                @Override
                public void onAdClosed() {

                }
            });
        }
    }

    private void startPlayback() {

        // Any non-empty URL among servers 2 to 6 sends the user to the server picker with the
        // movie and its main URL, using request code 1. Each getter result is dereferenced, so all
        // must be non-null strings.
        if (!movie.getServer2Url().isEmpty() || !movie.getServer3Url().isEmpty() || !movie.getServer4Url().isEmpty() || !movie.getServer5Url().isEmpty() || !movie.getServer6Url().isEmpty()) {

            Intent intent = new Intent(MovieInformationActivity.this, MovieServersActivity.class);
            intent.putExtra("movie", this.movie);
            intent.putExtra("videoUrl", movie.getVideoUrl());
            startActivityForResult(intent, 1);
            // This screen stays underneath the picker, so the spinner is cleared here.
            binding.progressBar.setVisibility(View.GONE);
            return;
        }

        // Three quality labels. Index 0 keeps the main URL unchanged.
        CharSequence[] items = {"جود عالية 720", "جودة متوسطة 480", "جودة منخفضة 360",};

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MovieInformationActivity.this);
        alertDialog.setCancelable(true);
        // Cancelling clears the spinner. Picking an item clears it through launchExoPlayer.
        alertDialog.setOnCancelListener(dialog -> binding.progressBar.setVisibility(View.GONE));
        alertDialog.setTitle("اختار جودة الحلقة");
        alertDialog.setItems(items, (dialog, item) -> {
            String videoUrl = movie.getVideoUrl();
            // Any choice other than the first switches to the "m.mp4" variant of the file
            if (item != 0) {
                // Example: ".../ep1s.mp4" ends in "s.mp4" and becomes ".../ep1m.mp4";
                // ".../ep1x.mp4" is kept. String.replace swaps every "s.mp4" in the string, not
                // only the suffix.
                if (videoUrl.subSequence(videoUrl.length() - 5, videoUrl.length()).equals("s.mp4")) {
                    videoUrl = videoUrl.replace("s.mp4", "m.mp4");
                }
            }

            launchExoPlayer(videoUrl);
        });

        AlertDialog dialog = alertDialog.create();
        // The layout direction is set once the window exists, so the title and items lay out right
        // to left.
        dialog.setOnShowListener(dialogInterface -> dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL));
        dialog.show();
    }

    private void readMovieFromIntent(){
        movie = (Movie) getIntent().getSerializableExtra("movie");
    }
    private void setupToolbar(){
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(movie.getTitle());
    }

    /**
     * Only shows a short wait message and changes no state.
     */
    public void progressBar(View view){
        Toast.makeText(this, "جاري التحميل من فضلك انتظر...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the movie and the chosen URL with request code 1. onActivityResult here only calls
     * super, so the result has no effect on this screen.
     */
    private void launchExoPlayer(String videoUrl){
        Intent intent = new Intent(MovieInformationActivity.this, ExoplayerMoviesActivity.class);
        intent.putExtra("movie", this.movie);
        intent.putExtra("videoUrl", videoUrl);
        startActivityForResult(intent, 1);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void bindMovieDetails() {

        binding.setMovie(movie);
        // Example: a 450-character story shows its first 300 characters plus the More button. A
        // null story, or one of 300 characters or fewer, is shown as is, with no button.
        if(movie.getStory()==null || movie.getStory().length()<=300){

            binding.storyText.setText(movie.getStory());
            binding.moreButton.setVisibility(View.GONE);
        }else {

            binding.storyText.setText(movie.getStory().substring(0, 300));
            binding.moreButton.setVisibility(View.VISIBLE);
        }

        // Only ratings 1, 2 and 3 set text. Any other value leaves ageText as the layout and
        // binding left it.
        switch (movie.getAgeRating()) {

            case 1:
                binding.ageText.setText("لكل الاعمار");
                break;
            case 2:
                binding.ageText.setText("+13 سنة");
                break;
            case 3:
                binding.ageText.setText("+17 سنة");
                break;
        }

        // Only statuses 2 and 1 set text. Other values leave statusText unchanged.
        switch (movie.getStatus()) {

            case 2:
                binding.statusText.setText("مستمر");
                break;
            case 1:
                binding.statusText.setText("مكتمل");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar Up arrow closes this screen. The call still falls through to super.
        if (item.getItemId() == android.R.id.home) finish();

        return super.onOptionsItemSelected(item);
    }
}
