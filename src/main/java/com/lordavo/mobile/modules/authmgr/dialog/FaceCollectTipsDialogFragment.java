/*
 * Shows a one-button tip dialog and, when it closes, restarts the camera preview of the
 * FaceCameraFragment that hosts it.
 */
package com.lordavo.mobile.modules.authmgr.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.authmgr.fragment.FaceCameraFragment;

/**
 * 人脸采集前的拍摄提示；关闭后相机预览继续
 */
public class FaceCollectTipsDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null listener on the positive button still closes the dialog, so every way out passes
        // through onDismiss.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.auth_scan_face_tips)
                .setPositiveButton(R.string.face_collect_tips_ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The preview restarts only when this dialog's parent fragment is a FaceCameraFragment
        // whose camera helper exists. Under any other host, dismissing does nothing more.
        if (getParentFragment() instanceof FaceCameraFragment) {
            FaceCameraFragment camera = (FaceCameraFragment) getParentFragment();
            if (camera.mCameraHelper != null) {
                camera.mCameraHelper.startPreview();
            }
        }
    }
}
