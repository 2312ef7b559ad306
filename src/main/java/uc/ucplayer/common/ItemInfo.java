/*
 * Holds a video's vid and profiles strings as two public fields.
 */
package uc.ucplayer.common;

public class ItemInfo {
  public String vid;
  public String profiles;
}
