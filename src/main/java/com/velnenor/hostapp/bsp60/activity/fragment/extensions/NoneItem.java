/*
 * The row meaning that no extension is selected; it has no control.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

final class NoneItem extends ListItem {

    NoneItem(ManageExtensionsFragment owner) {
        super(owner);
    }
}
