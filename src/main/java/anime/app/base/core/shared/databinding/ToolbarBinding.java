/*
 * Wraps a root view that must itself be the Toolbar; any other view makes the cast throw.
 */
package anime.app.base.core.shared.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/** Binding of layout/toolbar, written by hand. */
public class ToolbarBinding {

    public final Toolbar toolbar;

    public ToolbarBinding(View root) {
        toolbar = (Toolbar) root;
    }
}
