/*
 * Base row type; the control stays null for the none row.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import com.velnenor.hostapp.bsp60.extension.Control;

class ListItem {

    public Control control;
    final ManageExtensionsFragment owner;

    ListItem(ManageExtensionsFragment owner) {
        this.owner = owner;
    }
}
