// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.graphics.drawable.Drawable;

/** A loaded image as a drawable, the type an image request transcodes to. */
public interface DrawableResource extends Resource<Drawable> {
}
