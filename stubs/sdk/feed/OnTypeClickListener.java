// Stand-in for the LY ads SDK's content pages (no served artifact): only the members its vendored pages call.
package feed;

/** Told the position of the news category row tapped. */
public interface OnTypeClickListener {
    void onTypeClick(int position);
}
