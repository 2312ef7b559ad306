/*
 * Has no members, and the private constructor prevents any instance.
 */
package uc.ucplayer.common;

public final class Constants {

    private Constants() {
    }
}
