/*
 * Keeps a size-capped pool of reusable byte arrays. Two lists hold the same arrays: insertionOrder
 * drives oldest-first eviction, and sortedBySize, kept in ascending length, drives best-fit
 * lookup. currentSize is the sum of the pooled lengths. Every method that touches this state is
 * synchronized.
 */
package ad.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ByteArrayPool2 {
    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] bArr, byte[] bArr2) {
            return bArr.length - bArr2.length;
        }
    };
    public final List<byte[]> insertionOrder = new ArrayList();
    public final List<byte[]> sortedBySize = new ArrayList(64);
    public int currentSize = 0;
    public final int maxSize;

    public ByteArrayPool2(int i) {
        this.maxSize = i;
    }

    public final synchronized void evict() {
        // Drops the oldest arrays until the total fits; for example, with maxSize 100, holding 60
        // bytes and then adding 50 makes 110, so the 60-byte array goes.
        while (this.currentSize > this.maxSize) {
            byte[] remove = this.insertionOrder.remove(0);
            this.sortedBySize.remove(remove);
            this.currentSize -= remove.length;
        }
    }

    public synchronized void put(byte[] bArr) {
        if (bArr == null) {
            return;
        }
        // An array longer than the whole cap is never pooled.
        if (bArr.length > this.maxSize) {
            return;
        }
        this.insertionOrder.add(bArr);
        int binarySearch = Collections.binarySearch(this.sortedBySize, bArr, SIZE_COMPARATOR);
        // A negative result encodes the insertion point; a match among equal lengths inserts
        // beside it.
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 1;
        }
        this.sortedBySize.add(binarySearch, bArr);
        this.currentSize += bArr.length;
        evict();
    }

    public synchronized byte[] getBuffer(int i) {
        // Scanning upward from the smallest returns the first array long enough, which may be
        // longer than requested; on a miss a new array is allocated.
        for (int i2 = 0; i2 < this.sortedBySize.size(); i2++) {
            byte[] bArr = this.sortedBySize.get(i2);
            if (bArr.length >= i) {
                this.currentSize -= bArr.length;
                this.sortedBySize.remove(i2);
                this.insertionOrder.remove(bArr);
                return bArr;
            }
        }
        return new byte[i];
    }
}
