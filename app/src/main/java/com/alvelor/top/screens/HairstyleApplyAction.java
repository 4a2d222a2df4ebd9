package com.alvelor.top.screens;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvelor.top.Hairstyle;
import com.alvelor.top.SharedData;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Click handler for applying a hairstyle. All screen state arrives as state holders captured at
 * construction, so each instance acts only on the state of the screen that built it.
 */
public final class HairstyleApplyAction implements Function0<Object> {
    public final Hairstyle hairstyle;
    public final MutableState applyJob;
    public final State remainingTrials;
    public final MutableState errorMessage;
    public final MutableState showError;
    public final State faceBitmap;
    public final MutableState isProcessing;
    public final State shortHairBase;
    public final State colorPickedImage;
    public final MutableState chosenColorState;
    public final Context appContext;
    public final State userCodeState;
    public final SharedData sharedData;

    public HairstyleApplyAction(Hairstyle hairstyle, MutableState applyJob, State remainingTrials, MutableState errorMessage, MutableState showError, State faceBitmap, MutableState isProcessing, State shortHairBase, State colorPickedImage, MutableState chosenColorState, Context context, State userCodeState, SharedData sharedData) {
        this.hairstyle = hairstyle;
        this.applyJob = applyJob;
        this.remainingTrials = remainingTrials;
        this.errorMessage = errorMessage;
        this.showError = showError;
        this.faceBitmap = faceBitmap;
        this.isProcessing = isProcessing;
        this.shortHairBase = shortHairBase;
        this.colorPickedImage = colorPickedImage;
        this.chosenColorState = chosenColorState;
        this.appContext = context;
        this.userCodeState = userCodeState;
        this.sharedData = sharedData;
    }

    @Override
    public final Object invoke() {
        applyHairstyle();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The checks run in a fixed order: running job, remaining trials, face photo, then a base
     * image. The first check that fails shows its message and stops the run.
     */
    private final void applyHairstyle() {
        // A tap is ignored while applyJob holds a job that is still active, so only one apply
        // run is started at a time.
        Job current = (Job) this.applyJob.getValue();
        if (current == null || !current.isActive()) {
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
            // On the main thread the loading flag goes up (the "AI处理中..." overlay).
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> {
                this.isProcessing.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            });
            // The styled image takes priority; colorPickedImage is used only when shortHairBase is
            // null.
            Bitmap base = (Bitmap) this.shortHairBase.getValue();
            if (base == null) {
                base = (Bitmap) this.colorPickedImage.getValue();
            }
            if (base == null) {
                HairstyleScreenKt.showMessage(this.errorMessage, this.showError, "无可用图片");
            } else {
                // The new job is stored so that the next tap sees it in the check at the top.
                final Bitmap image = base;
                this.applyJob.setValue(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                        ApplyHairstyleKt.applyHairstyle(this.hairstyle, image, this.chosenColorState, this.appContext, this.userCodeState, this.sharedData, this.errorMessage, this.showError, this.isProcessing, this.applyJob, cont)));
            }
        }
    }
}
