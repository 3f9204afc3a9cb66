/*
 * Opens SetupActivity from the status fragment and waits for its result.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import android.content.Intent;
import android.view.View;

import com.velnenor.hostapp.bsp60.activity.SetupActivity;

final class SetupLaunchClickListener implements View.OnClickListener {
    final SetupStatusFragment fragment;

    SetupLaunchClickListener(SetupStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SetupActivity.class);
        // The request code 4096 must match the check in SetupStatusFragment.onActivityResult,
        // which finishes the host activity on RESULT_OK.
        fragment.startActivityForResult(intent, 4096);
    }
}
