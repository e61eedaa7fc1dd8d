// Stand-in for xUtils3's HttpMethod.
package org.xutils.http;

/**
 * Only GET and POST exist; xUtils3 also has PUT, DELETE and others.
 */
public enum HttpMethod {
    GET, POST
}
