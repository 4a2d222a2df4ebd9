/*
 * Receives the outcome of a face-shape request as a kotlin.Result and turns it into UI state. A
 * non-null success stores the response, uses up one remaining try in SharedData, and raises the
 * loaded and show flags. A null success or a failure with a value goes to MessageUtils.showMessage
 * through the two message states. The five MutableState fields are shared with whatever
 * composition created them, so each write here is how the result reaches the screen.
 */
package com.alvelor.top.screens;

import android.util.Log;

import com.alvelor.top.SharedData;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.Result;

public final class FaceResultHandler implements Function1<Object, kotlin.Unit> {
    public final SharedData sharedData;
    public final MutableState faceDataState;
    public final MutableState resultLoadedState;
    public final MutableState showResultState;
    public final MutableState messageTextState;
    public final MutableState messageVisibleState;

    public FaceResultHandler(SharedData sharedData, MutableState faceDataState, MutableState resultLoadedState, MutableState showResultState, MutableState messageTextState, MutableState messageVisibleState) {
        this.sharedData = sharedData;
        this.faceDataState = faceDataState;
        this.resultLoadedState = resultLoadedState;
        this.showResultState = showResultState;
        this.messageTextState = messageTextState;
        this.messageVisibleState = messageVisibleState;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        // A null value is not a Failure, so it takes the success branch and ends in the
        // parse-failure message.
        // A kotlin.Result is read through FaceResults: Java cannot call its mangled members.
        Object value = FaceResults.resultValue(obj);
        boolean failed = FaceResults.resultFailed(obj);
        if (!failed) {
            FaceDataResponse faceDataResponse = (FaceDataResponse) value;
            Log.d("detectFaceShape", "faceDataResponse = " + faceDataResponse);
            // The response is stored and the counter decremented before either flag turns on, so
            // anything reacting to the flags already finds the data in faceDataState.
            if (faceDataResponse != null) {
                this.faceDataState.setValue(faceDataResponse);
                this.sharedData.decrementRemainingTimes();
                this.resultLoadedState.setValue(Boolean.TRUE);
                this.showResultState.setValue(Boolean.TRUE);
            } else {
                MessageUtils.showMessage(this.messageTextState, this.messageVisibleState, "解析结果失败");
            }
        } else if (value != null) {
            Throwable error = FaceResults.resultException(obj);
            String message;
            // Falls back to the fixed network-failure text when there is no exception or it has no
            // message, so showMessage never receives null.
            if (error == null || (message = error.getMessage()) == null) {
                message = "网络请求失败";
            }
            MessageUtils.showMessage(this.messageTextState, this.messageVisibleState, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
