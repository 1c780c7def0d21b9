/*
 * Writes text to a file by first writing a sibling temporary file and then renaming it onto the
 * target. It runs through RunnableTask, so any failure goes to handleError and is logged instead
 * of propagating.
 */
package app.io;

import app.util.FileUtils;
import app.util.LogUtils;
import app.util.TextFileWriter;

import java.io.IOException;

public class AtomicFileWriter extends RunnableTask {

    public static final String LOG_TAG = AtomicFileWriter.class.getSimpleName();
    public String content;
    public String sourcePath;

    public static AtomicFileWriter create(String targetPath, String content){
        return new AtomicFileWriter(targetPath, content);
    }

    public AtomicFileWriter(String targetPath, String content){
        // The target path is kept as sourcePath and read back in execute.
        sourcePath = targetPath;
        this.content = content;
    }

    @Override
    public void execute() throws IOException {
        String targetPath = sourcePath;
        // For a target of "/data/cfg.json", the temporary file is "/data/cfg.json_tmp".
        String tempPath = String.format("%s_tmp", targetPath);
        FileUtils.createFile(tempPath);
        TextFileWriter.write(tempPath, content);
        // The rename replaces the old target in one step, so a file always exists at the target
        // path.
        FileUtils.rename(tempPath, targetPath);
    }
    @Override
    public void handleError(Throwable t) {
        LogUtils.error(LOG_TAG, t);
    }
}
