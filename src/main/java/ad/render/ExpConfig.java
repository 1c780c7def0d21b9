package ad.render;

/**
 * The disk strategy of a DownloadConfig.
 */
public class ExpConfig {
}
