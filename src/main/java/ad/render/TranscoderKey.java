/*
 * Pairs two classes as a hash key whose equality and hash come from both, so a reused key filled
 * with set matches an entry stored under a key built with the constructor. Both classes must be
 * non-null before equals or hashCode runs.
 */
package ad.render;

/**
 * Key of a pair of classes (data and resource) in the registry; set lets one key be reused for
 * lookups.
 */
public class TranscoderKey {
    public Class<?> first;
    public Class<?> second;

    public TranscoderKey() {
    }

    public TranscoderKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    public void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TranscoderKey)) {
            return false;
        }
        TranscoderKey other = (TranscoderKey) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        // Order matters: (A, B) and (B, A) hash and compare differently.
        return 31 * first.hashCode() + second.hashCode();
    }
}
