package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraUtils {

    public static int findCameraId(int requestedId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("h8.a", "No cameras!");
            return -1;
        }
        boolean explicitRequest = requestedId >= 0;
        if (!explicitRequest) {
            // No id requested: take the first back-facing camera.
            int index = 0;
            while (true) {
                if (index >= numberOfCameras) {
                    break;
                }
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == 0) {
                    break;
                }
                index++;
            }
            requestedId = index;
        }
        if (requestedId < numberOfCameras) {
            return requestedId;
        }
        // A requested id that does not exist fails; otherwise fall back to camera 0.
        return explicitRequest ? -1 : 0;
    }
}
