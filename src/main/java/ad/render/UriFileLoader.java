// Stand-in for the insight ad SDK's image loader: a file model loader that hands each file on as a Uri.
package ad.render;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Its only state is the wrapped Uri loader, fixed at construction and not checked for null.
 */
public class UriFileLoader implements ModelLoader<File, ParcelFileDescriptor> {
    public final ModelLoader<Uri, ParcelFileDescriptor> uriLoader;

    public UriFileLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        this.uriLoader = uriLoader;
    }
}
