package com.welnenex.ks.bean;

/**
 * 附近商家
 */
public class NearbyMerchantsInfo {
}
