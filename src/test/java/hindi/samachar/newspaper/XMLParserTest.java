/*
 * Parses the feed files the backend serves, plus two inline feeds, with
 * XMLParser.getlistRssNewsObject and checks the news items it builds. It covers RSS items and Atom
 * entries, images found in different places, and elements that are short or missing.
 */
package hindi.samachar.newspaper;

import static org.junit.Assert.assertEquals;

import com.androidquery.util.XmlDom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hindi.samachar.newspaper.objects.NewsObject;
import hindi.samachar.newspaper.xml.utils.XMLParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XMLParserTest {

    /**
     * The path is relative to the working directory, and it is the same data folder TestSupport
     * serves.
     */
    private static List<NewsObject> parse(String feed) throws Exception {
        try (InputStream in = new FileInputStream("stubs/server/data/feeds/" + feed)) {
            return XMLParser.getlistRssNewsObject(new XmlDom(in));
        }
    }

    @Test
    public void rssTakesImageFromDescriptionThumbnailOrEnclosure() throws Exception {
        List<NewsObject> news = parse("national.xml");
        assertEquals(4, news.size());
        // The fourth item has no image and gives an empty string rather than null.
        String[] images = {"news1.png", "news2.png", "news3.png", ""};
        for (int i = 0; i < 4; i++) {
            assertEquals(images[i].isEmpty() ? "" : "http://127.0.0.1:8089/images/" + images[i], news.get(i).getImgUrl());
        }
        assertEquals("The long awaited bridge opened to traffic this morning.", news.get(0).getDescription());
        assertEquals("Board exam results were published today.", news.get(1).getDescription());
        // The RSS pubDate is kept as the feed's text.
        assertEquals("Wed, 16 Dec 2026 18:00:00", news.get(2).getPubDate());
        assertEquals("http://127.0.0.1:8089/articles/results.html", news.get(1).getLink());
    }

    @Test
    public void atomEntriesTakeAlternateLinkAndPlainDescription() throws Exception {
        List<NewsObject> news = parse("world.xml");
        assertEquals(2, news.size());
        NewsObject withImage = news.get(0);
        assertEquals("http://127.0.0.1:8089/articles/climate.html", withImage.getLink());
        assertEquals("http://127.0.0.1:8089/images/news4.png", withImage.getImgUrl());
        assertEquals("Delegates from many countries gathered for a week of talks.", withImage.getDescription());
        // The Atom entry's date is kept in its ISO form, not converted to the RSS style.
        assertEquals("2026-12-17T08:00:00Z", withImage.getPubDate());
        assertEquals("", news.get(1).getImgUrl());
        assertEquals("The cargo ship arrived safely after three months at sea.", news.get(1).getDescription());
    }

    @Test
    public void shortOrMissingElementsKeepTheFeed() throws Exception {
        // The first item's date has a one-digit hour and no seconds, and it is kept as given. The
        // second item has no pubDate and gets an empty string while the list is still built.
        List<NewsObject> news = XMLParser.getlistRssNewsObject(new XmlDom("<rss><channel><item><title>a</title><link>b</link>"
                + "<pubDate>Fri, 4 Dec 2026 9:30 GMT</pubDate></item><item><title>c</title><link>d</link></item></channel></rss>"));
        assertEquals("Fri, 4 Dec 2026 9:30 GMT", news.get(0).getPubDate());
        assertEquals("", news.get(1).getPubDate());
        // An entry with only a summary gets an empty description, so summary is not used in its
        // place.
        NewsObject summaryOnly = XMLParser.getlistRssNewsObject(new XmlDom("<feed><entry><title>e</title><summary>s</summary>"
                + "<updated>u</updated></entry></feed>")).get(0);
        assertEquals("", summaryOnly.getDescription());
    }
}
