package me.bravanex.android.permission;

import java.util.List;

public interface RequestCallback {
    /**
     * allGranted is true when every asked permission is granted; the lists split them.
     */
    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
