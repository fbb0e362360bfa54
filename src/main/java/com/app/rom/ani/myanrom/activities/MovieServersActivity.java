/*
 * Lists up to six playback servers for the Movie passed under "movie" and plays the one chosen.
 * onCreate reads the movie, sets the toolbar title and hides each button whose URL is empty. A tap
 * goes through an openServerN handler to playServer. playServer checks the network, asks for a
 * quality and launches ExoplayerMoviesActivity, using the server number both as an extra and as
 * the request code. When the player returns any result other than RESULT_OK, onActivityResult
 * requests an interstitial.
 */
package com.app.rom.ani.myanrom.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.app.rom.ani.myanrom.R;
import com.app.rom.ani.myanrom.app.AppGlobals;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import anime.app.base.core.shared.databinding.ServersBinding;
import anime.app.base.core.shared.models.Movie;

public class MovieServersActivity extends AppCompatActivity {

    /**
     * Set in onCreate and used by the toolbar and by hideEmptyServers.
     */
    ServersBinding binding;

    /**
     * From the "movie" extra. Every server getter is dereferenced without null checks.
     */
    Movie movie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_servers);

        readMovieFromIntent();
        setupToolbar();
        // Depends on readMovieFromIntent having run. Server 1 is tied to the main video URL, and
        // servers 2 to 6 to their own URLs.
        hideEmptyServers();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() ==android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void hideEmptyServers(){


        if(movie.getVideoUrl().isEmpty()){
            binding.server1Button.setVisibility(View.GONE);
        }

        if(movie.getServer2Url().isEmpty()){
            binding.server2Button.setVisibility(View.GONE);
        }

        if(movie.getServer3Url().isEmpty()){
            binding.server3Button.setVisibility(View.GONE);
        }

        if(movie.getServer4Url().isEmpty()){
            binding.server4Button.setVisibility(View.GONE);
        }

        if(movie.getServer5Url().isEmpty()){
            binding.server5Button.setVisibility(View.GONE);
        }

        if(movie.getServer6Url().isEmpty()){
            binding.server6Button.setVisibility(View.GONE);
        }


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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, which is the server number, is not inspected. Every non-OK return,
        // including a cancelled one, requests the ad.
        if(resultCode!=RESULT_OK){
            showServersAd();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void playServer(final int serverNumber, final String url){

        // When offline, only a toast appears and no dialog or launch happens.
        if(!AppGlobals.isNetworkAvailable(this)){
            Toast.makeText(this, "من فضلك تأكد من اتصالك بالانترنت", Toast.LENGTH_SHORT).show();
        }else {

            CharSequence[] items = {"جود عالية 720", "جودة متوسطة 480", "جودة منخفضة 360",};

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MovieServersActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setTitle("اختار جودة الحلقة");
            alertDialog.setItems(items, (dialog, item) -> {

                String videoUrl = url;
                // Both branches build the same Intent, and only the URL differs. Index 0 keeps it.
                // Any other index swaps an "s.mp4" ending for "m.mp4", e.g. ".../a1s.mp4" becomes
                // ".../a1m.mp4".
                if (item == 0) {
                    Intent intent = new Intent(MovieServersActivity.this, ExoplayerMoviesActivity.class);
                    intent.putExtra("movie", this.movie);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("chosenServer", serverNumber);
                    // The request code is serverNumber, 1 to 6, which comes back to
                    // onActivityResult.
                    startActivityForResult(intent, serverNumber);

                } else {

                    // Lower qualities use the "m.mp4" variant of the file
                    if (videoUrl.subSequence(videoUrl.length() - 5, videoUrl.length()).equals("s.mp4"))
                        videoUrl = videoUrl.replace("s.mp4", "m.mp4");
                    Intent intent = new Intent(MovieServersActivity.this, ExoplayerMoviesActivity.class);
                    intent.putExtra("movie", this.movie);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("chosenServer", serverNumber);
                    startActivityForResult(intent, serverNumber);

                }
            });
            AlertDialog dialog = alertDialog.create();
            dialog.setOnShowListener(dialogInterface -> dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL));
            dialog.show();
        }
    }

    private void showServersAd(){

        // With no config or no servers ad unit, nothing happens. Otherwise the ad shows once
        // loaded, and failing or closing it does nothing.
        if(AppGlobals.adConfig==null|| AppGlobals.adConfig.getServersInterstitialAdUnitId()==null){


        }else {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(AppGlobals.adConfig.getServersInterstitialAdUnitId());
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

    /**
     * There is no empty check here. When the main URL is empty, hideEmptyServers has already
     * hidden this button.
     */
    public void openServer1(View view){

        playServer(1,movie.getVideoUrl());
    }

    public void openServer2(View view){

        // Repeats the empty check even though the button is hidden in that case, and shows an
        // unavailable toast if it is still reached.
        if(movie.getServer2Url().isEmpty())
            Toast.makeText(this, "غير متاح حاليا", Toast.LENGTH_SHORT).show();
        else
            playServer(2,movie.getServer2Url());
    }

    public void openServer3(View view){

        if(movie.getServer3Url().isEmpty())
            Toast.makeText(this, "غير متاح حاليا", Toast.LENGTH_SHORT).show();
        else
            playServer(3,movie.getServer3Url());
    }

    public void openServer4(View view){

        if(movie.getServer4Url().isEmpty())
            Toast.makeText(this, "غير متاح حاليا", Toast.LENGTH_SHORT).show();
        else
            playServer(4,movie.getServer4Url());
    }

    public void openServer5(View view){

        if(movie.getServer5Url().isEmpty())
            Toast.makeText(this, "غير متاح حاليا", Toast.LENGTH_SHORT).show();
        else
            playServer(5,movie.getServer5Url());
    }

    public void openServer6(View view){

        if(movie.getServer6Url().isEmpty())
            Toast.makeText(this, "غير متاح حاليا", Toast.LENGTH_SHORT).show();
        else
            playServer(6,movie.getServer6Url());
    }
}
