/*
 * Stores each key's text as a UTF-8 file in one directory. After every successful put, it deletes
 * files oldest-modified first until both the file count and the byte total are within the limits.
 * open creates the directory before constructing the cache, and a missing or unreadable file reads
 * as null.
 */
package disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Texts kept as files in one folder, one file a key. When the folder holds more than the given
 * number of files or bytes, the least recently written files are deleted.
 */
public class DiskCache {

    public final File dir;
    public final long maxSize;
    public final int maxCount;

    public DiskCache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public static DiskCache open(File dir, long maxSize, int maxCount) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        return new DiskCache(dir, maxSize, maxCount);
    }

    public File file(String key) {
        // The file name is the key's hashCode joined to its length. For example, key "ab" gives
        // "3105_2".
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.length());
    }

    public synchronized String get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length and filled in a loop because one read may
            // return fewer bytes. If the stream ends early, only the bytes already read are
            // decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            // Putting null deletes the key's file instead of writing anything.
            remove(key);
            return;
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        trim();
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    /**
     * Not synchronized itself; when called from put it runs inside put's lock. It counts every
     * file in the directory, not only files written through this cache.
     */
    public void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Example: maxCount 3, maxSize 100 and four 40-byte files. Count 4 and size 160 delete the
        // oldest, leaving 3 and 120. Size is still over, so the next oldest goes, leaving 2 and
        // 80, and the loop stops.
        for (int i = 0; i < files.length && (count > maxCount || size > maxSize); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
