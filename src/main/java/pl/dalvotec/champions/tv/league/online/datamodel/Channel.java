/*
 * Describes one channel by name, description, image, URL and type, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens all five fields to strings, and
 * CREATOR rebuilds a Channel from a parcel through the protected constructor.
 */
package pl.dalvotec.champions.tv.league.online.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Channel implements Parcelable {

  private String channelName;
  private String channelDescription;
  private String channelImage;
  private String channelUrl;
  private ChannelType channelType;

  /**
   * Fields must be read in the order writeToParcel writes them: name, description, image, URL, type.
   */
  protected Channel(Parcel in) {
    channelName = in.readString();
    channelDescription = in.readString();
    channelImage = in.readString();
    channelUrl = in.readString();
    String type = in.readString();
    // The type travels as its enum name, and a null name stays null instead of reaching valueOf,
    // which would throw on it.
    channelType = type == null ? null : ChannelType.valueOf(type);
  }

  public String getChannelImage() {
    return channelImage;
  }

  public String getChannelName() {
    return channelName;
  }

  public ChannelType getChannelType() {
    return channelType;
  }

  public String getChannelUrl() {
    return channelUrl;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(channelName);
    dest.writeString(channelDescription);
    dest.writeString(channelImage);
    dest.writeString(channelUrl);
    // Writing name() keeps the stored text in step with the valueOf call that reads it back.
    dest.writeString(channelType == null ? null : channelType.name());
  }

  public static final Creator<Channel> CREATOR =
      new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
          return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
          return new Channel[size];
        }
      };
}
