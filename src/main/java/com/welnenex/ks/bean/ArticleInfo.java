/*
 * Extends CommonInfo with a list of picture link strings for an article.
 */
package com.welnenex.ks.bean;

import java.util.List;

public class ArticleInfo extends CommonInfo {

    public List<String> picLinkList;
}
