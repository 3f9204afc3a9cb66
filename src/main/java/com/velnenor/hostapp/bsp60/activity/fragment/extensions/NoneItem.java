package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

/**
 * The "no extension selected" row, always first in the list.
 */
final class NoneItem extends ListItem {

    final ManageExtensionsFragment fragment;

    NoneItem(ManageExtensionsFragment managextensionsfragment) {
        super(managextensionsfragment);
        fragment = managextensionsfragment;
    }
}
