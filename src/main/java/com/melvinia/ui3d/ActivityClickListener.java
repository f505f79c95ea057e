/*
 * Click listener tied to a UI3DBaseActivity whose onClick is empty, so every click it receives is
 * dropped.
 */
package com.melvinia.ui3d;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

  final UI3DBaseActivity activity;

  ActivityClickListener(UI3DBaseActivity activity) {
    this.activity = activity;

  }

  @Override
  public void onClick(final View v) {
    // Clicks are ignored.
  }

}
