package com.alvelor.top.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.alvelor.top.LoginViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One click handler serving three screens. The constructor used fixes mode, and owner and
 * passwordState change type with it.
 */
public final class ActionCallback implements Function0<Unit> {
    // 0: launch the report coroutine, 1: build the face measurement lines, 2: submit the login form
    public final int mode;
    public final MutableState agreedState;
    public final MutableState usernameState;
    public final Object owner;
    public final Object passwordState;

    public ActionCallback(MutableState mutableStateRef, MutableState mutableStateRef2,
            MutableState mutableStateRef3, MutableState mutableStateRef4) {
        // Measurement mode: owner is the list state that holds the lines, and passwordState is the
        // flag set to true at the end.
        this.mode = 1;
        this.agreedState = mutableStateRef;
        this.usernameState = mutableStateRef2;
        this.owner = mutableStateRef3;
        this.passwordState = mutableStateRef4;
    }

    @Override
    public final Unit invoke() {
        // Mode 2 is handled by default, so any mode other than 0 or 1 submits the login form.
        switch (this.mode) {
            case 0:
                // In this mode owner must be the scope and passwordState the Context, as the third
                // constructor sets them.
                BuildersKt.launch((CoroutineScope) this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ReportSubmissionKt.reportSubmission((Context) this.passwordState,
                                this.agreedState,
                                this.usernameState, continuation));
                return Unit.INSTANCE;
            case 1:
                // agreedState is set to false before the rebuild. passwordState is set to true
                // afterwards even when there is no response or no message.
                this.agreedState.setValue(Boolean.FALSE);
                FaceDataResponse bean = (FaceDataResponse) this.usernameState.getValue();
                if (bean != null) {
                    FaceDataMessage dataMessage = bean.getMessage();
                    if (dataMessage != null) {
                        List emptyList = CollectionsKt.emptyList();
                        // The list is emptied before lines are added, so repeated calls never
                        // stack old lines.
                        MutableState mutableStateRef = (MutableState) this.owner;
                        mutableStateRef.setValue(emptyList);
                        FaceLandmark faceLandmark = dataMessage.getLandmark();
                        // faceProfile must hold at least 21 points, because index 20 is read. The
                        // index pairs 0/20, 1/19 and 5/15 each sum to 20.
                        FacePoint a3 = faceLandmark.getFaceProfile().get(0);
                        FacePoint a4 = faceLandmark.getFaceProfile().get(20);
                        // Each line is appended by reading the current list and writing back the
                        // list plus the line, for four writes in all. The label sits at x - 25, y + 5
                        // from the first point, so (100, 200) gives (75, 205).
                        mutableStateRef.setValue(CollectionsKt.plus((List) mutableStateRef.getValue(),
                                MeasurementLines.measurementLine(a3, a4, 0xFFFF0000L /* Color.Red */, "脸宽", -25, 5)));
                        FacePoint a5 = faceLandmark.getFaceProfile().get(1);
                        FacePoint a6 = faceLandmark.getFaceProfile().get(19);
                        mutableStateRef.setValue(CollectionsKt.plus((List) mutableStateRef.getValue(),
                                MeasurementLines.measurementLine(a5, a6, 0xFF00FF00L /* Color.Green */, "颧骨", -25, 5)));
                        FacePoint a7 = faceLandmark.getFaceProfile().get(5);
                        FacePoint a8 = faceLandmark.getFaceProfile().get(15);
                        mutableStateRef.setValue(CollectionsKt.plus((List) mutableStateRef.getValue(),
                                MeasurementLines.measurementLine(a7, a8, 0xFF0000FFL /* Color.Blue */, "下颌", -25, 5)));
                        // topMid must be non-null. This line runs from topMid to profile point 10,
                        // and its label sits at y - 20, so y 80 gives 60.
                        FacePoint facePoint = faceLandmark.getTopmid();
                        FacePoint a12 = faceLandmark.getFaceProfile().get(10);
                        mutableStateRef.setValue(CollectionsKt.plus((List) mutableStateRef.getValue(),
                                MeasurementLines.measurementLine(facePoint, a12, 4294944000L, "中脸", 0, -20)));
                    }
                }
                ((MutableState) this.passwordState).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Without agreement only a toast is shown and verifyCode is not called. Username
                // and password are passed exactly as the states hold them.
                if (!((Boolean) this.agreedState.getValue()).booleanValue()) {
                    ((LoginViewModel) this.owner).showToast("请先同意用户协议");
                } else {
                    ((LoginViewModel) this.owner).verifyCode((String) this.usernameState.getValue(),
                            (String) ((MutableState) this.passwordState).getValue());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Login mode: owner is the LoginViewModel, agreedState holds the agreement flag, and
     * passwordState holds the password.
     */
    public ActionCallback(LoginViewModel viewModel, MutableState mutableStateRef, MutableState mutableStateRef2,
            MutableState mutableStateRef3) {
        this.mode = 2;
        this.owner = viewModel;
        this.agreedState = mutableStateRef;
        this.usernameState = mutableStateRef2;
        this.passwordState = mutableStateRef3;
    }

    /**
     * Report mode: passwordState holds the Context, and agreedState holds the state passed in as
     * mutableIntState.
     */
    public ActionCallback(CoroutineScope scope, Context context,
            MutableState mutableIntState, MutableState mutableStateRef) {
        this.mode = 0;
        this.owner = scope;
        this.passwordState = context;
        this.agreedState = mutableIntState;
        this.usernameState = mutableStateRef;
    }
}
