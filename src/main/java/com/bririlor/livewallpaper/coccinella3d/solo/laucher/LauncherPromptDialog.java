/*
 * Shows a prompt whose content comes from the download_solo_dialog layout. onCreate inflates the
 * layout and registers this dialog as the click listener for the OK button. A click on that button
 * asks the owning settings activity to open the launcher's store page and then closes the prompt.
 */
package com.bririlor.livewallpaper.coccinella3d.solo.laucher;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

class LauncherPromptDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Receives the openMarketPage call when the OK button is pressed.
     */
    final SoloE3dWallpaperSettingActivity activity;
    private Context context;

    public LauncherPromptDialog(SoloE3dWallpaperSettingActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
        // Used both to inflate the layout and to launch the store intent.
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.download_solo_ok:
            activity.openMarketPage(context);
            // Runs even when no store app handled the link, because openMarketPage swallows that
            // failure. Without it, the prompt could not be closed, since the activity makes it
            // non-cancelable.
            dismiss();
            break;

        // Only the OK button has this listener, so other ids are ignored.
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout root must be a LinearLayout or the cast fails. It must also contain
        // download_solo_ok, or findViewById returns null and setOnClickListener throws.
        LinearLayout contentLayout = (LinearLayout) inflater.inflate(
                R.layout.download_solo_dialog, null);
        setContentView(contentLayout);
        Button getSolo = (Button) contentLayout.findViewById(R.id.download_solo_ok);
        getSolo.setOnClickListener(this);
    }

}
