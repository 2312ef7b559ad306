/*
 * Holds icon, name, summary and URL strings tied to one fixed ItemSource.
 */
package uc.ucplayer.common;

final class SourceInfo {

  final ItemSource source;
  String icon;
  String name;
  String summary;
  String url;

  SourceInfo(ItemSource source) {
    this.source = source;
  }

}
