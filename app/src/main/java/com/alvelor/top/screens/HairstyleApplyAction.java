package com.alvelor.top.screens;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvelor.top.Hairstyle;
import com.alvelor.top.SharedData;

import functions.Function0Ref;

/**
 * Click handler for applying a hairstyle. All screen state arrives as V_2 holders captured at
 * construction, so each instance acts only on the state of the screen that built it.
 */
public final class HairstyleApplyAction implements Function0Ref {
    public final Hairstyle hairstyle;
    public final androidx.compose.runtime.V_2 applyJob;
    public final androidx.compose.runtime.V_2 remainingTrials;
    public final androidx.compose.runtime.V_2 errorMessage;
    public final androidx.compose.runtime.V_2 showError;
    public final androidx.compose.runtime.V_2 faceBitmap;
    public final androidx.compose.runtime.V_2 resultBitmap;
    public final androidx.compose.runtime.V_2 styledBitmap;
    public final androidx.compose.runtime.V_2 fallbackBitmap;
    public final androidx.compose.runtime.V_2 resultState;
    public final Context appContext;
    public final androidx.compose.runtime.V_2 progressState;
    public final SharedData sharedData;

    public HairstyleApplyAction(Hairstyle hairstyle, androidx.compose.runtime.V_2 mutableStateRef, androidx.compose.runtime.V_2 mutableStateRef2, androidx.compose.runtime.V_2 mutableStateRef3, androidx.compose.runtime.V_2 mutableStateRef4, androidx.compose.runtime.V_2 mutableStateRef5, androidx.compose.runtime.V_2 mutableStateRef6, androidx.compose.runtime.V_2 mutableStateRef7, androidx.compose.runtime.V_2 mutableStateRef8, androidx.compose.runtime.V_2 mutableStateRef9, Context context, androidx.compose.runtime.V_2 mutableStateRef10, SharedData sharedData) {
        this.hairstyle = hairstyle;
        this.applyJob = mutableStateRef;
        this.remainingTrials = mutableStateRef2;
        this.errorMessage = mutableStateRef3;
        this.showError = mutableStateRef4;
        this.faceBitmap = mutableStateRef5;
        this.resultBitmap = mutableStateRef6;
        this.styledBitmap = mutableStateRef7;
        this.fallbackBitmap = mutableStateRef8;
        this.resultState = mutableStateRef9;
        this.appContext = context;
        this.progressState = mutableStateRef10;
        this.sharedData = sharedData;
    }

    @Override
    public final Object invoke() {
        applyHairstyle();
        return kotlin.r.a;
    }

    /**
     * The checks run in a fixed order: running job, remaining trials, face photo, then a base
     * image. The first check that fails shows its message and stops the run.
     */
    private final void applyHairstyle() {
        // A tap is ignored while applyJob holds a job whose d() returns true, so only one apply
        // run is started at a time.
        kotlinx.coroutines.a0_2 current = (kotlinx.coroutines.a0_2) this.applyJob.getValue();
        if (current == null || !current.d()) {
            // A count of zero or below blocks the run. This method never decrements the count.
            if (((Number) this.remainingTrials.getValue()).intValue() <= 0) {
                HairstyleScreenKt.showMessage(this.errorMessage, this.showError, "今天试用次数已用完");
                return;
            }
            Bitmap face = (Bitmap) this.faceBitmap.getValue();
            if (face == null) {
                HairstyleScreenKt.showMessage(this.errorMessage, this.showError, "请先上传正脸图片");
                return;
            }
            // This launch happens before the base image check, so it runs even when the apply is
            // refused later for lack of an image.
            kotlinx.coroutines.A_2.y(kotlinx.coroutines.A_2.c(kotlinx.coroutines.internal.m_2.a), null, null, new HairstyleScreenKt$HairstyleScreen$applyHairstyle$1(this.resultBitmap, null), 3);
            // The styled image takes priority; fallbackBitmap is used only when styledBitmap is
            // null.
            Bitmap base = (Bitmap) this.styledBitmap.getValue();
            if (base == null) {
                base = (Bitmap) this.fallbackBitmap.getValue();
            }
            if (base == null) {
                HairstyleScreenKt.showMessage(this.errorMessage, this.showError, "无可用图片");
            } else {
                // The new job is stored so that the next tap sees it in the check at the top.
                this.applyJob.setValue(kotlinx.coroutines.A_2.y(kotlinx.coroutines.A_2.c(kotlinx.coroutines.I_2.c), null, null, new HairstyleScreenKt$HairstyleScreen$applyHairstyle$2(this.hairstyle, base, this.resultState, this.appContext, this.progressState, this.sharedData, this.errorMessage, this.showError, this.resultBitmap, this.applyJob, null), 3));
            }
        }
    }
}
