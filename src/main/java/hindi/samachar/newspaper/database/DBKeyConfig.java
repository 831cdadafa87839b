/*
 * Names the bookmark table and its columns. The SQL in DatabaseUtility is built from these, so
 * renaming one changes those statements too.
 */
package hindi.samachar.newspaper.database;

public final class DBKeyConfig {

    public static String TABLE_BOOKMARK = "tblBookmark";
    public static String KEY_BOOKMARK_TITLE = "title";
    public static String KEY_BOOKMARK_DESC = "desc";
    public static String KEY_BOOKMARK_PUBDATE = "pubdate";
    public static String KEY_BOOKMARK_LINK = "linkDetail";
    public static String KEY_BOOKMARK_IMAGE = "imageUrl";

}
