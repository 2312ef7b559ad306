/*
 * Empty package-private class with no fields or methods beyond the implicit constructor.
 */
package uc.ucplayer.common;

class ReservedType
{
}
