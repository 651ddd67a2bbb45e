/*
 * A ClassNamesProvider that declares no members beyond the inherited one.
 */
package com.mivorio.dev660614.app720583;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
