/*
 * Holds an app configuration: its package name, image and channel list, plus interstitial and
 * banner ad-unit lists, each paired with a two-dimensional int array of order data. The class has
 * getters only, with no constructor or setters of its own.
 */
package pl.dalvotec.champions.tv.league.online.datamodel;

import java.util.List;

public class ConfigurationJson {
  private String appPackage;
  private String appImage;
  private List<Channel> channels;
  private List<AdUnit> interstitials;
  private List<AdUnit> banners;
  private int[][] interstitialsOrder;
  private int[][] bannersOrder;

  public String getAppImage() {
    return appImage;
  }

  public String getAppPackage() {
    return appPackage;
  }

  public List<AdUnit> getBanners() {
    return banners;
  }

  public int[][] getBannersOrder() {
    return bannersOrder;
  }

  public List<Channel> getChannels() {
    return channels;
  }

  public List<AdUnit> getInterstitials() {
    return interstitials;
  }

  public int[][] getInterstitialsOrder() {
    return interstitialsOrder;
  }
}
