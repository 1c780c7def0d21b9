// Stand-in for a class of the insight ad SDK (vendored here as ad.render) that the tree lacks: only the members its vendored code calls.
package ad.render;

/** A timed tracking URL of the ad server's answer, kept among the ad's sub items. */
public class TmMonitorItem extends SubAdItem {
}
