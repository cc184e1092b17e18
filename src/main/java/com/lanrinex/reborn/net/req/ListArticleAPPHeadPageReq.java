package com.lanrinex.reborn.net.req;

/**
 * Params of listArticleAPPHeadPage: a page of size articles of one type from beginIndex.
 */
public class ListArticleAPPHeadPageReq {

	private Long beginIndex;
	private Integer size;
	private ArticleEntity article;

	public void setBeginIndex(Long beginIndex) {
		this.beginIndex = beginIndex;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setArticle(ArticleEntity article) {
		this.article = article;
	}

	public static class ArticleEntity {

		private String articleType;

		public void setArticleType(String articleType) {
			this.articleType = articleType;
		}
	}
}
