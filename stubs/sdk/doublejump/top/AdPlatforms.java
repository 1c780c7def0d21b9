// Stand-in for the Canary ad SDK (doublejump.top; no served artifact): only the members the app calls.
package doublejump.top;

public enum AdPlatforms {
    gdt, bwt, channel, zhike, lingu
}
