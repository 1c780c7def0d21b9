// Stand-in for the insight ad SDK's gif image (cj.mobile.talnobex; no served artifact): only the members the app calls.
package cj.mobile.talnobex;

public class GifDrawable {
}
