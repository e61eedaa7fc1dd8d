// Stand-in for Cling's TransportInfo (a parameter type of the cast listener only).
package org.fourthline.cling.support.model;

/**
 * Empty here; Cling's TransportInfo holds transport state, status and speed.
 */
public class TransportInfo {
}
