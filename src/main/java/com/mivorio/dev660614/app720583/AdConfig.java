/*
 * Holds the banner Position values; CONTENT is the only one.
 */
package com.mivorio.dev660614.app720583;

final class AdConfig {
    enum Position {
        CONTENT
    }
}
