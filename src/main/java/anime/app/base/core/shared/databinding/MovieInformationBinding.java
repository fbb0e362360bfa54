/*
 * Looks up the views of the movie information layout once, from the root view given to the
 * constructor, and keeps them in public fields that the screen reads and writes directly. The
 * toolbar gets its own binding, and the movie being shown is held next to the views.
 */
package anime.app.base.core.shared.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.rom.ani.myanrom.R;

import anime.app.base.core.shared.models.Movie;

/** Binding of layout/activity_movie_information, written by hand. */
public class MovieInformationBinding {

    public final ToolbarBinding toolbarLayout;
    public final TextView storyText;
    public final Button moreButton;
    public final TextView ageText;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final LinearLayout adContainer;
    /**
     * Not a view: only setMovie fills it, and it stays null until the screen calls that.
     */
    private Movie movie;

    public MovieInformationBinding(View root) {
        toolbarLayout = new ToolbarBinding(root.findViewById(R.id.toolbarLayout));
        storyText = root.findViewById(R.id.storyText);
        moreButton = root.findViewById(R.id.moreButton);
        ageText = root.findViewById(R.id.ageText);
        statusText = root.findViewById(R.id.statusText);
        progressBar = root.findViewById(R.id.progressBar);
        adContainer = root.findViewById(R.id.adContainer);
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public Movie getMovie() {
        return movie;
    }
}
