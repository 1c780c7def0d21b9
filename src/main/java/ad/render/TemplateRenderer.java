// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

import android.view.ViewGroup;

import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;

/** Renders one template ad into the media's container. */
public interface TemplateRenderer {
    /**
     * Takes the listener that receives the template's interaction events.
     */
    void setInteractionListener(ITemplateInteractionListener listener);

    void start();

    /**
     * The container the template is drawn into is given at render time, not when the renderer is
     * made.
     */
    void render(ViewGroup container);

    void destroy();
}
