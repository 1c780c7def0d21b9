/*
 * Byte-size limit for AbstractFileTrimmer; the constructor rejects a non-positive maximum.
 */
package filecache;

import java.io.File;

/**
 * 文件存储大小上限销毁
 * <p>
 * 当目录下文件存储总大小超过指定值的时候进行文件销毁, 直至文件存储总大小小于等于指定值为止
 */
public class FileSizeTrimmer extends AbstractFileTrimmer {

    private final long maxSize;

    public FileSizeTrimmer(long maxSize) {
        if (maxSize <= 0)
            throw new IllegalArgumentException("Max size must be positive number!");
        this.maxSize = maxSize;
    }

    @Override
    public boolean needsTrim(File file, long totalLength, int count) {
        // True keeps the file; with maxSize 100 and 150 bytes present, deletion goes on until the
        // running total is at most 100.
        return totalLength <= maxSize;
    }
}
