/*
 * Holds the URL and title used when sharing.
 */
package app.room;

public class ShareInfo {

  public String shareUrl;
  public String shareTitle;

}
