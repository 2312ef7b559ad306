/*
 * Declares an empty package-private class with no fields or methods.
 */
package uc.ucplayer.common;

class EmptyPlaceholder {
}
