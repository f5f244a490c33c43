/*
 * Holds one ad unit's id, network type, placement id and display state, with a setter only for the
 * state; equality compares ids alone.
 */
package pl.dalvotec.champions.tv.league.online.datamodel;

public class AdUnit {

  private int id;
  private String networkType;
  private String placementId;
  /**
   * Each new unit starts in INIT until setState moves it on.
   */
  private AdUnitState state = AdUnitState.INIT;

  public int getId() {
    return id;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getPlacementId() {
    return placementId;
  }

  public AdUnitState getState() {
    return state;
  }

  @Override
  public boolean equals(Object obj) {
    AdUnit adUnit = (AdUnit) obj;
    // Two units with the same id are equal even when their placement, network or state differ.
    return id == adUnit.getId();
  }

  @Override
  public String toString() {
    return "-------------------\n"
        + " id: "
        + id
        + "\n"
        + " placementId: "
        + placementId
        + "\n"
        + " networkType: "
        + networkType
        + "\n"
        + " state: "
        + state.toString()
        + "\n";
  }

  public void setState(AdUnitState state) {
    this.state = state;
  }
}
