/*
 * A state is either flag-based or index-based. The first constructor leaves index at -1, so
 * hasIndex is false. The second leaves enabled false, so isActive is false.
 */
package app.state2;

public class LoadState {
    public String name;
    /**
     * -1 means no index; hasIndex needs 0 or more.
     */
    public int index = -1;
    public boolean enabled;

    public LoadState(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public LoadState(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public boolean isActive(){
        return name != null && enabled;
    }

    public boolean hasIndex(){
        return name != null && index >= 0;
    }
}
