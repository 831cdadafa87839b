/*
 * Mutable holder for one article, filled through setters. Its five fields match the bookmark
 * table's columns, where the link is unique, so two objects with the same link share a single
 * bookmark row.
 */
package hindi.samachar.newspaper.objects;

public class NewsObject {
	private String title;
	private String description;
	private String pubDate;
	private String link;
	private String imgUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
