package uc.ucplayer.provider;

public final class Info
{
  /**
   * Must equal InfoProvider.AUTHORITY, the authority its URIs are registered under.
   */
  public static final String AUTHORITY = "uc.ucplayer.provider.InfoProvider";

  private Info()
  {
  }
}
