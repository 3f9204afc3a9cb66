package com.a.b;

/**
 * Maps an enum's wire numbers to its constants.
 */
public interface l {
}
