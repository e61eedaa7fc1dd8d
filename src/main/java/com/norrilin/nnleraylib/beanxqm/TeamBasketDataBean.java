/*
 * Class with no fields or methods of its own.
 */
package com.norrilin.nnleraylib.beanxqm;

public class TeamBasketDataBean {
}
