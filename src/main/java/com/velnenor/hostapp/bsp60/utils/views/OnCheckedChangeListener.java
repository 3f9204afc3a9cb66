package com.velnenor.hostapp.bsp60.utils.views;

/**
 * Interface definition for a callback to be invoked when the checked state of a compound button
 * changed.
 */
public interface OnCheckedChangeListener {
}
