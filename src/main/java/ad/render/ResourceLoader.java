// Stand-in for the insight ad SDK's image loader: a resource-id model loader that hands each id on as a Uri.
package ad.render;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Keeps only its collaborators: the context and the Uri loader it delegates to, both fixed at
 * construction and not checked for null.
 */
public class ResourceLoader implements ModelLoader<Integer, ParcelFileDescriptor> {
    public final Context context;
    public final ModelLoader<Uri, ParcelFileDescriptor> uriLoader;

    public ResourceLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }
}
