/*
 * Lists the states an ad unit can be in, beginning with INIT.
 */
package pl.dalvotec.champions.tv.league.online.datamodel;

public enum AdUnitState {
  INIT("INIT"),
  LOADED("LOADED"),
  FAILED("FAILED"),
  OPENED("OPENED"),
  CLOSED("CLOSED"),
  SHOWED("SHOWED");

  private final String state;

  AdUnitState(String state) {
    this.state = state;
  }
}
