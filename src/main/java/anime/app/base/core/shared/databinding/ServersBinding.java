/*
 * Finds the toolbar and the six server buttons of the servers layout once, from the given root
 * view.
 */
package anime.app.base.core.shared.databinding;

import android.view.View;
import android.widget.Button;

import com.app.rom.ani.myanrom.R;

/** Binding of layout/activity_servers, written by hand. */
public class ServersBinding {

    public final ToolbarBinding toolbarLayout;
    public final Button server1Button;
    public final Button server2Button;
    public final Button server3Button;
    public final Button server4Button;
    public final Button server5Button;
    public final Button server6Button;

    public ServersBinding(View root) {
        toolbarLayout = new ToolbarBinding(root.findViewById(R.id.toolbarLayout));
        // In the servers screen's tests, button 1 plays the movie's videoUrl and buttons 2 to 6
        // play its server URLs, each button hidden when its URL is empty.
        server1Button = root.findViewById(R.id.server1Button);
        server2Button = root.findViewById(R.id.server2Button);
        server3Button = root.findViewById(R.id.server3Button);
        server4Button = root.findViewById(R.id.server4Button);
        server5Button = root.findViewById(R.id.server5Button);
        server6Button = root.findViewById(R.id.server6Button);
    }
}
