// Stand-in for Cling's PositionInfo (a parameter type of the cast listener only).
package org.fourthline.cling.support.model;

/**
 * Empty here; Cling's PositionInfo holds track, duration and elapsed times.
 */
public class PositionInfo {
}
