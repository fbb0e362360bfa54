package com.app.rom.ani.myanrom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anime.app.base.core.shared.models.Movie;

@RunWith(RobolectricTestRunner.class)
public class MovieInformationActivityTest {

    static Movie movie(String story, String videoUrl, String server2Url, int ageRating, int status) {
        return new Movie("Title", story, videoUrl, server2Url, "", "", "", "", ageRating, status);
    }

    static MovieInformationActivity open(Movie movie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieInformationActivity.class)
                .putExtra("movie", movie);
        return Robolectric.buildActivity(MovieInformationActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleStoryAgeAndStatus() {
        MovieInformationActivity activity = open(movie("A story.", "https://host/movies.mp4", "", 2, 1));

        assertEquals("Title", activity.getSupportActionBar().getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertSame(activity.movie, activity.binding.getMovie());
        assertEquals("A story.", activity.binding.storyText.getText().toString());
        assertEquals(View.GONE, activity.binding.moreButton.getVisibility());
        assertEquals("+13 سنة", activity.binding.ageText.getText().toString());
        assertEquals("مكتمل", activity.binding.statusText.getText().toString());
    }
}
