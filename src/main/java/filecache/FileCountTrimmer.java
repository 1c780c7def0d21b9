/*
 * Count-based limit for AbstractFileTrimmer; the constructor rejects a non-positive maximum.
 */
package filecache;

import java.io.File;

/**
 * 文件存储上限销毁
 * <p>
 * 当目录下文件数量超过指定值的时候进行文件销毁, 直至文件数量小于等于指定值为止
 */
public class FileCountTrimmer extends AbstractFileTrimmer {

    private final int maxCount;

    public FileCountTrimmer(int maxCount) {
        if (maxCount <= 0)
            throw new IllegalArgumentException("Max count must be positive number!");
        this.maxCount = maxCount;
    }

    @Override
    public boolean needsTrim(File file, long totalLength, int count) {
        // True keeps the file; with maxCount 3, deletion stops once count drops to 3.
        return count <= maxCount;
    }
}
