package com.dorrotra.runtime;

/**
 * Extension registry passed along while parsing. No extensions are used, so it holds nothing.
 */
public class ApplicationInfoSource {
}
