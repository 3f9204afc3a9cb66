/*
 * A list row standing for one extension control, which buildItems sets.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

final class ExtensionItem extends ListItem {

    ExtensionItem(ManageExtensionsFragment owner) {
        super(owner);
    }
}
