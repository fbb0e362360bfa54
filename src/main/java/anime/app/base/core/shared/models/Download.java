/*
 * Carries only a file name, which the offline player looks up in the public Downloads folder after
 * it arrives as a serializable extra.
 */
package anime.app.base.core.shared.models;

import java.io.Serializable;

/** A downloaded file in the public Downloads folder, as the "download" extra carries it. */
public class Download implements Serializable {

    private final String fileName;

    public Download(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
