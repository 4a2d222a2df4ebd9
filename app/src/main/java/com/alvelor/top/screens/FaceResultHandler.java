package com.alvelor.top.screens;

import android.util.Log;

import com.alvelor.top.SharedData;

import functions.ResultConsumer;
import kotlin.Result;

/**
 * Applies the face-shape request result. A parsed response is stored and shown; anything else
 * becomes a message.
 */
public final class FaceResultHandler implements ResultConsumer {
    public final SharedData sharedData;
    public final androidx.compose.runtime.V_2 faceDataState;
    public final androidx.compose.runtime.V_2 resultLoadedState;
    public final androidx.compose.runtime.V_2 showResultState;
    public final androidx.compose.runtime.V_2 messageVisibleState;
    public final androidx.compose.runtime.V_2 messageTextState;

    public FaceResultHandler(SharedData sharedData, androidx.compose.runtime.V_2 faceDataState, androidx.compose.runtime.V_2 resultLoadedState, androidx.compose.runtime.V_2 showResultState, androidx.compose.runtime.V_2 messageVisibleState, androidx.compose.runtime.V_2 messageTextState) {
        this.sharedData = sharedData;
        this.faceDataState = faceDataState;
        this.resultLoadedState = resultLoadedState;
        this.showResultState = showResultState;
        this.messageVisibleState = messageVisibleState;
        this.messageTextState = messageTextState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null value is not a Failure, so it takes the success branch and ends in the
        // parse-failure message.
        Object value = ((Result) obj).e;
        boolean failed = value instanceof Result.Failure;
        if (!failed) {
            FaceDataResponse faceDataResponse = (FaceDataResponse) (failed ? null : value);
            StringBuilder stringBuilder = new StringBuilder("faceDataResponse = ");
            stringBuilder.append(faceDataResponse);
            Log.d("detectFaceShape", stringBuilder.toString());
            if (faceDataResponse != null) {
                // The response is stored before the two flags turn true. The remaining count drops
                // only for a non-null response; a failed request or a null result uses none.
                this.faceDataState.setValue(faceDataResponse);
                this.sharedData.decrementRemainingTimes();
                this.resultLoadedState.setValue(Boolean.TRUE);
                this.showResultState.setValue(Boolean.TRUE);
            } else {
                MessageUtils.showMessage(this.messageVisibleState, this.messageTextState, "解析结果失败");
            }
        } else if (value != null) {
            Throwable error = Result.a(value);
            String message;
            // Falls back to the fixed text when there is no throwable or it has no message.
            if (error == null || (message = error.getMessage()) == null) {
                message = "网络请求失败";
            }
            MessageUtils.showMessage(this.messageVisibleState, this.messageTextState, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
