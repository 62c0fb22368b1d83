/*
 * Fires an ACTION_PICK intent on the images content URI through ChannelManager's activity, using
 * startActivity, so no picked image comes back here.
 */
package com.normerix.zjzr;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Opens the system photo library from the game's activity.
 */
public class PhotoBrowser {

    public void openPhotoLibrary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ChannelManager.getActivity().startActivity(intent);
    }
}
