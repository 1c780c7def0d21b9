/*
 * Builds a name from HashUtils.hash of the URL and adds the URL's extension after a dot when
 * extension finds one.
 */
package filecache;

import android.text.TextUtils;

import proxy.HashUtils;

/**
 * 使用 url 的 hash 作为文件名前缀, 使用 url 的扩展名作为文件名后缀
 */
public class HashFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        String extension = extension(url);
        String hash = HashUtils.hash(url);
        return TextUtils.isEmpty(extension)
                ? hash
                : (hash + "." + extension);
    }

    /**
     * 获取 url 的扩展名
     */
    public final String extension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int separatorIndex = url.lastIndexOf('/');
        // The dot must come after the last slash. index is two past it, and the length test keeps
        // at most four characters after the dot: "a/b.mp4" gives "mp4", while "a/b.abcde" gives an
        // empty extension.
        int index = (dotIndex == -1 || dotIndex <= separatorIndex) ? -1 : (dotIndex + 2);
        if (index != -1 && index + 4 > url.length()) {
            extension = url.substring(index - 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }
}
