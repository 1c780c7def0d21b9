package ad.render;

import com.talnobex.insightvision.openadsdk.image.loader.FetchRequest;

import java.io.IOException;

/**
 * A interface for retrieving data that can be used to load a resource from its source.
 *
 * @param <T> The type of data that will be retrieved.
 */
public interface DataFetcher2<T> {

    /**
     * Fetch data from which a resource can be decoded.
     *
     * @param request The fetch request.
     * @return Return the fetched data
     * @throws IOException Throws exception if loading the data fails
     */
    T loadData(FetchRequest request) throws IOException;

    /**
     * Cleanup or recycle any resources used by this data fetcher.
     */
    void cleanup();

    /**
     * Returns a string identifying the data retrieved by this fetcher.
     *
     * @return The data id.
     */
    String getId();

    /**
     * Attempt to cancel a fetch if it has already started.
     */
    void cancel();
}
