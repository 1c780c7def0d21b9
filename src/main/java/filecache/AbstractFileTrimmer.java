/*
 * Keeps a directory within a limit that subclasses decide. accept queues a TrimTask on one
 * background thread, which calls trim. trim touches the given file, lists its parent directory and
 * deletes files through deleteExcess. Because there is a single thread, trims run one after
 * another.
 */
package filecache;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AbstractFileTrimmer implements FileCallback {

    public static void trimOn(AbstractFileTrimmer trimmer, File file) throws IOException {
        trimmer.trim(file);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void accept(File file) {
        executor.submit(new TrimTask(file));
    }

    public final void trim(File file) throws IOException {
        FileUtils.touch(file);
        final List<File> files = FileUtils.listFiles(file.getParentFile());
        deleteExcess(files);
    }

    public final void deleteExcess(List<File> files) {
        long totalLength = totalLength(files);
        int count = files.size();
        // Files are visited in list order, and a file is deleted when needsTrim returns false.
        // count and totalLength shrink only when delete succeeds. With FileCountTrimmer(2) and
        // four files, the first two are deleted (4<=2 and 3<=2 fail) and the rest are kept.
        for (File file : files) {
            // 超出上限时删除文件
            if (!needsTrim(file, totalLength, count)) {
                long size = file.length();
                if (file.delete()) {
                    count--;
                    totalLength -= size;
                }
            }
        }
    }

    public final long totalLength(List<File> files) {
        long length = 0;
        for (File file : files) {
            length += file.length();
        }
        return length;
    }

    public abstract boolean needsTrim(File file, long totalLength, int count);

    @SuppressWarnings("WeakerAccess")
    public class TrimTask implements Callable<Void> {

        public final File file;

        public TrimTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            trimOn(AbstractFileTrimmer.this, file);
            return null;
        }
    }
}
