/*
 * A final class with no declared fields, methods or constructors.
 */
package com.dorrotra.records;

public final class EmptyHolder {

}
