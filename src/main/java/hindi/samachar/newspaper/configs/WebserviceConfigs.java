/*
 * Builds backend endpoint URLs by appending a path segment to a base link read from string
 * resources. It also names the JSON keys and RSS/XML tags and attributes used when parsing
 * responses, plus a request timeout. Each URL method needs a Context only to read that resource.
 */
package hindi.samachar.newspaper.configs;

import android.content.Context;

import hindi.samachar.newspaper.R;

public class WebserviceConfigs {

    /**
     * The path is joined with no separator added, so any slash between base and path must come
     * from the resource value.
     */
    public static String getSubCategoryApi(Context context) {
        return context.getString(R.string.server_backend_link) + "news";
    }

    public static String postGCMKeyApi(Context context) {
        return context.getString(R.string.server_backend_link) + "registerdevice";
    }

    public static String getCategoryApi(Context context) {
        return context.getString(R.string.server_backend_link) + "category";
    }

    public static final String JSON_KEY_STATUS = "status";
    public static final String JSON_KEY_STATUS_SUCCESS = "success";
    public static final String JSON_KEY_DATA = "data";

    public static final String XML_TAG_CHANNEL = "channel";
    public static final String XML_TAG_ITEM = "item";
    public static final String XML_TAG_TITLE = "title";
    public static final String XML_TAG_LINK = "link";
    public static final String XML_TAG_GUID = "guid";
    public static final String XML_TAG_DESCRIPTION = "description";
    public static final String XML_TAG_PUBDATE = "pubDate";
    public static final String XML_TAG_ENCLOSURE = "enclosure";
    public static final String XML_TAG_MEDIA_THUMBNAIL = "media|thumbnail";

    public static final String XML_ATTR_URL = "url";
    public static final String XML_ATTR_REL = "rel";
    public static final String XML_ATTR_HREF = "href";


    public static final String JSON_PROVIDER_LOGO = "logo";
    public static final String JSON_PROVIDER_ID = "id";
    public static final String JSON_PROVIDER_NAME = "name";

    /**
     * The news-type id uses the same literal key as the provider id, so both kinds of JSON object
     * read a field named id.
     */
    public static final String JSON_NEWSTYPE_ID = "id";
    public static final String JSON_NEWSTYPE_TYPE = "title";
    public static final String JSON_NEWSTYPE_QUERY = "rss";
    public static final String JSON_NEWSTYPE_PROVIDER_ID = "categoryId";
    /**
     * Timeout value shared by requests; its unit depends on the code that applies it.
     */
    public static final int REQUEST_TIME_OUT = 30000;
}
