package reborn.web.orm;

/** A blog entry of the web shop; nothing fills it yet (listBlogEntries returns null). */
public class BlogEntry {
}
