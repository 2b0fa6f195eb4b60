/*
 * Holds one goods category's id, display name and selection flag.
 */
package com.welnenex.ks.bean;

/**
 * Explain : 商品分类
 */

public class GoodsClassif {
    public String classifyId;
    public String classifyName;
    public boolean isSelect;
}
