package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import ie.SaveImageTempCoroutine

/** Saves the selfie at [imagePath] to a shareable file and hands its uri to the sheet. */
suspend fun saveImageTemp(viewModel: SelfieActionViewModel, context: Context, imagePath: String) =
    SaveImageTempCoroutine(viewModel, context, imagePath)()
