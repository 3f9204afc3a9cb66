/*
 * Mutable row model: the text shown and whether the row's radio button is checked.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

final class TriggerWordEntry {
	String text;
	boolean checked;
}
