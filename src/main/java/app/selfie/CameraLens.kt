/*
 * Pairs each of the two lens choices with the CameraX selector that binds it.
 */
package app.selfie

import androidx.camera.core.CameraSelector

sealed class CameraLens(val cameraSelector: CameraSelector) {
    object FrontCamera : CameraLens(CameraSelector.DEFAULT_FRONT_CAMERA)
    object BackCamera : CameraLens(CameraSelector.DEFAULT_BACK_CAMERA)
}
