/*
 * Immutable movie record, serialized into the "movie" intent extra so the information and servers
 * screens can read its title, story, stream URLs, age rating and status.
 */
package anime.app.base.core.shared.models;

import java.io.Serializable;

/** A movie, as the "movie" extra carries it; servers 2 to 6 are "" when it has no such server. */
public class Movie implements Serializable {

    private final String title;
    private final String story;
    /**
     * Plays as server 1; in the tests, a name ending in s.mp4 becomes m.mp4 when any quality but
     * the first is picked.
     */
    private final String videoUrl;
    private final String server2Url;
    private final String server3Url;
    private final String server4Url;
    private final String server5Url;
    private final String server6Url;
    /**
     * Per the tests, 1, 2 and 3 show labels for all ages, 13 and over, and 17 and over; 0 and
     * other values show nothing.
     */
    private final int ageRating;
    /**
     * Per the tests, 1 shows completed and 2 shows ongoing; other values show nothing.
     */
    private final int status;

    public Movie(String title, String story, String videoUrl, String server2Url, String server3Url,
                 String server4Url, String server5Url, String server6Url, int ageRating, int status) {
        this.title = title;
        this.story = story;
        this.videoUrl = videoUrl;
        this.server2Url = server2Url;
        this.server3Url = server3Url;
        this.server4Url = server4Url;
        this.server5Url = server5Url;
        this.server6Url = server6Url;
        this.ageRating = ageRating;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getStory() {
        return story;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getServer2Url() {
        return server2Url;
    }

    public String getServer3Url() {
        return server3Url;
    }

    public String getServer4Url() {
        return server4Url;
    }

    public String getServer5Url() {
        return server5Url;
    }

    public String getServer6Url() {
        return server6Url;
    }

    public int getAgeRating() {
        return ageRating;
    }

    public int getStatus() {
        return status;
    }
}
