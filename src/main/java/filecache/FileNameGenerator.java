/*
 * Maps a URL string to a file name, as HashFileNameGenerator shows.
 */
package filecache;

public interface FileNameGenerator {

    String generate(String url);
}
