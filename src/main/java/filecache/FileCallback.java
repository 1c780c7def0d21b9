/*
 * Callback that receives a file to act on; AbstractFileTrimmer uses it to queue a trim.
 */
package filecache;

import java.io.File;

/**
 * 用于操作文件
 */
public interface FileCallback {

    void accept(final File file);
}
