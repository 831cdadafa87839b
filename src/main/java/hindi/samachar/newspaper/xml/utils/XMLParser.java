/*
 * Turns a parsed RSS or Atom feed into a list of NewsObject items, each with a title, link,
 * plain-text description, image URL and publication date. The root tag picks the branch: "rss"
 * reads each item element and "feed" reads each entry element, while any other root gives an empty
 * list. HTML in descriptions is reduced to text through htmlToText, and image URLs come from img
 * tags in that HTML or, failing that, from media elements of the item.
 */
package hindi.samachar.newspaper.xml.utils;

import android.util.Log;

import com.androidquery.util.XmlDom;

import hindi.samachar.newspaper.objects.NewsObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class XMLParser {

    private static final String TAG = "XMLParser";

    /**
     * Jsoup parses the fragment as a document and returns its visible text with tags removed, so
     * "<p>Hi <b>there</b></p>" becomes "Hi there".
     */
    public static String htmlToText(String html) {
        return Jsoup.parse(html).text();
    }

    /**
     * Builds a new list on every call; the returned list holds one object per item or entry, in
     * feed order.
     */
    public static ArrayList<NewsObject> getlistRssNewsObject(XmlDom xmlDom) {
        ArrayList<NewsObject> listRssNewsObject = new ArrayList<NewsObject>();

        if ("rss".equals(xmlDom.getElement().getTagName())) {

            List<XmlDom> xmlDomItems = xmlDom.tags("item");

            for (XmlDom item : xmlDomItems) {

                NewsObject rssNewsObject = new NewsObject();
                rssNewsObject.setTitle(item.text("title").trim());
                String link = item.text("link").trim();
                rssNewsObject.setLink(link);

                // A non-empty feedburner:origLink replaces the plain link; an empty one leaves the
                // plain link in place.
                if (item.child("feedburner:origLink") != null) {
                    String originalLink = item.text("feedburner:origLink").trim();
                    if (!originalLink.isEmpty()) {
                        rssNewsObject.setLink(originalLink);
                    }
                }

                String htmlDesc = "";
                if (item.child("description") != null) {
                    htmlDesc = item.text("description");
                    rssNewsObject.setDescription(htmlToText(htmlDesc));
                }
                // When both description and content:encoded exist, content:encoded wins, both for
                // the description and for the HTML searched for images below.
                if (item.child("content:encoded") != null) {
                    htmlDesc = item.text("content:encoded");
                    rssNewsObject.setDescription(htmlToText(htmlDesc));
                }

                // The image search only runs on HTML that contains an img tag; otherwise the
                // item's media elements are tried in order.
                if (htmlDesc.contains("<img")) {
                    String img = "";

                    Document doc = Jsoup.parse(htmlDesc);
                    Elements allimges = doc.select("img");

                    // Takes the first src containing .jpg or .png in all-lower or all-upper case,
                    // so "a/photo.JPG?x=1" matches but "pic.Jpg" does not; with no match the image
                    // URL stays "".
                    for (Element element : allimges) {
                        String src = element.attr("src");
                        if (src.contains(".JPG") || src.contains(".jpg") || src.contains(".PNG") || src.contains(".png")) {
                            img = src;
                            break;
                        }
                    }
                    rssNewsObject.setImgUrl(img);

                } else {
                    // Fallback order is media:thumbnail, then enclosure, then image, each read
                    // from its url attribute, and finally "".
                    if (item.child("media:thumbnail") != null) {
                        rssNewsObject.setDescription(htmlToText(htmlDesc));
                        rssNewsObject.setImgUrl(item.child("media:thumbnail").attr("url").trim());

                        Log.d("parser", "image url-media:thumbnail : " + rssNewsObject.getImgUrl());
                    } else {

                        if (item.child("enclosure") != null) {
                            rssNewsObject.setDescription(htmlToText(htmlDesc));
                            rssNewsObject.setImgUrl(item.child("enclosure").attr("url").trim());
                        } else {

                            if (item.child("image") != null) {
                                rssNewsObject.setDescription(htmlToText(htmlDesc));
                                rssNewsObject.setImgUrl(item.child("image").attr("url").trim());
                            } else {
                                rssNewsObject.setDescription(htmlToText(htmlDesc));
                                rssNewsObject.setImgUrl("");
                            }
                        }
                    }
                }
                Log.d("parser", "image url : " + rssNewsObject.getImgUrl());

                // Keeps at most the first 25 characters of pubDate; an item without one gets "".
                String pubdate = Objects.toString(item.text("pubDate"), "");
                pubdate = pubdate.substring(0, Math.min(25, pubdate.length()));
                rssNewsObject.setPubDate(pubdate);

                listRssNewsObject.add(rssNewsObject);
            }
        } else {
            if ("feed".equals(xmlDom.getElement().getTagName())) {
                List<XmlDom> xmlDomEntries = xmlDom.tags("entry");

                for (XmlDom entry : xmlDomEntries) {
                    NewsObject rssNewsObject = new NewsObject();
                    rssNewsObject.setTitle(entry.text("title").trim());
                    // An entry without content (a summary-only entry) gets "".
                    String content = Objects.toString(entry.text("content"), "");

                    // Unlike the RSS branch, there is no extension check and no break, so the src
                    // of the last img in the content is kept.
                    if (content.contains("<img")) {
                        String img = null;
                        Document doc = Jsoup.parse(content);
                        Elements allimages = doc.select("img");
                        for (Element element : allimages) {
                            img = element.attr("src");
                        }
                        rssNewsObject.setImgUrl(img);
                        rssNewsObject.setDescription(htmlToText(content));
                    } else {
                        if (entry.child("media:thumbnail") != null) {
                            rssNewsObject.setDescription(htmlToText(content));
                            rssNewsObject.setImgUrl(entry.child("media:thumbnail").attr("url").trim());
                        } else {
                            rssNewsObject.setDescription(htmlToText(content));
                            rssNewsObject.setImgUrl("");
                        }
                    }
                    List<XmlDom> links = entry.tags("link");

                    // Only the first link whose rel is "alternate", in any letter case, sets the
                    // link; without one the link is left unset.
                    for (XmlDom link : links) {
                        if (link.attr("rel").equalsIgnoreCase("alternate")) {
                            rssNewsObject.setLink(link.attr("href").trim());
                            break;
                        }
                    }
                    // Atom dates come from the updated element and are trimmed but not shortened
                    // to 25 characters as RSS dates are.
                    String pubdate = entry.text("updated").trim();
                    rssNewsObject.setPubDate(pubdate);

                    listRssNewsObject.add(rssNewsObject);
                }
            }
        }
        return listRssNewsObject;
    }
}
