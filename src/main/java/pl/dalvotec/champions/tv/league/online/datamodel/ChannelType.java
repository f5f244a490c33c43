/*
 * Lists the kinds of channel, which Channel parcels by enum name.
 */
package pl.dalvotec.champions.tv.league.online.datamodel;

public enum ChannelType {
  STREAMING("STREAMING"),
  YOUTUBE("YOUTUBE"),
  WEBVIEW("WEBVIEW");

  private final String channelType;

  ChannelType(String channelType) {
    this.channelType = channelType;
  }
}
