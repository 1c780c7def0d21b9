package ad.render;

/**
 * The ad server's answer to a report.
 */
public class AdNetResponse {
}
