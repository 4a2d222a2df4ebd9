package com.alvelor.top.screens;

import android.content.Context;

import com.alvelor.top.LoginViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.geometry.Offset;

/**
 * One click handler serving three screens. The constructor used fixes mode, and owner and
 * phoneState change type with it.
 */
public final class ActionCallback implements Function0 {
    // 0: launch the report coroutine, 1: build the face measurement lines, 2: submit the login form
    public final int mode;
    public final androidx.compose.runtime.MutableState agreedState;
    public final androidx.compose.runtime.MutableState codeState;
    public final Object owner;
    public final Object phoneState;

    public ActionCallback(androidx.compose.runtime.MutableState mutableStateRef, androidx.compose.runtime.MutableState mutableStateRef2,
            androidx.compose.runtime.MutableState mutableStateRef3, androidx.compose.runtime.MutableState mutableStateRef4) {
        // Measurement mode: owner is the list state that holds the lines, and phoneState is the
        // flag set to true at the end.
        this.mode = 1;
        this.agreedState = mutableStateRef;
        this.codeState = mutableStateRef2;
        this.owner = mutableStateRef3;
        this.phoneState = mutableStateRef4;
    }

    @Override
    public final Object invoke() {
        // Mode 2 is handled by default, so any mode other than 0 or 1 submits the login form.
        switch (this.mode) {
            case 0:
                // In this mode owner must be the scope and phoneState the Context, as the third
                // constructor sets them.
                kotlinx.coroutines.BuildersKt.launch$default((kotlinx.coroutines.internal.ContextScope) this.owner, null, null,
                        new ProfileScreenKt$ReportScreen$3$1$2$1$1((Context) this.phoneState,
                                this.agreedState,
                                this.codeState, null),
                        3);
                return kotlin.Unit.INSTANCE;
            case 1:
                // agreedState is set to false before the rebuild. phoneState is set to true
                // afterwards even when there is no response or no message.
                this.agreedState.setValue(Boolean.FALSE);
                FaceDataResponse bean = (FaceDataResponse) this.codeState.getValue();
                if (bean != null) {
                    FaceDataMessage dataMessage = bean.message;
                    if (dataMessage != null) {
                        EmptyList emptyList = EmptyList.INSTANCE;
                        // The list is emptied before lines are added, so repeated calls never
                        // stack old lines.
                        androidx.compose.runtime.MutableState mutableStateRef = (androidx.compose.runtime.MutableState) this.owner;
                        mutableStateRef.setValue(emptyList);
                        FaceLandmark faceLandmark = dataMessage.landmark;
                        // faceProfile must hold at least 21 points, because index 20 is read. The
                        // index pairs 0/20, 1/19 and 5/15 each sum to 20.
                        long widthFrom = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(0)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(0)).pointY);
                        long widthTo = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(20)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(20)).pointY);
                        // Each line is appended by reading the current list and writing back the
                        // result of plus, for four writes in all. The label sits at x - 25, y + 5
                        // from the first point, so (100, 200) gives (75, 205).
                        mutableStateRef.setValue(kotlin.collections.CollectionsKt.plus((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.CollectionsKt.listOf(new Offset[] { new Offset(widthFrom),
                                        new Offset(widthTo) }), androidx.compose.ui.graphics.Color.Red, "脸宽",
                                        new Offset(androidx.compose.ui.geometry.OffsetKt.Offset(Offset.getX(widthFrom) - 25, Offset.getY(widthFrom) + 5)))));
                        long cheekFrom = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(1)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(1)).pointY);
                        long cheekTo = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(19)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(19)).pointY);
                        mutableStateRef.setValue(kotlin.collections.CollectionsKt.plus((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.CollectionsKt.listOf(new Offset[] { new Offset(cheekFrom),
                                        new Offset(cheekTo) }), androidx.compose.ui.graphics.Color.Green, "颧骨",
                                        new Offset(androidx.compose.ui.geometry.OffsetKt.Offset(Offset.getX(cheekFrom) - 25, Offset.getY(cheekFrom) + 5)))));
                        long jawFrom = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(5)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(5)).pointY);
                        long jawTo = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(15)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(15)).pointY);
                        mutableStateRef.setValue(kotlin.collections.CollectionsKt.plus((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.CollectionsKt.listOf(new Offset[] { new Offset(jawFrom),
                                        new Offset(jawTo) }), androidx.compose.ui.graphics.Color.Blue, "下颌",
                                        new Offset(androidx.compose.ui.geometry.OffsetKt.Offset(Offset.getX(jawFrom) - 25, Offset.getY(jawFrom) + 5)))));
                        // topMid must be non-null. This line runs from topMid to profile point 10,
                        // and its label sits at y - 20, so y 80 gives 60.
                        FacePoint facePoint = faceLandmark.topMid;
                        long midFrom = androidx.compose.ui.geometry.OffsetKt.Offset((float) facePoint.pointX, (float) facePoint.pointY);
                        long midTo = androidx.compose.ui.geometry.OffsetKt.Offset((float) ((FacePoint) faceLandmark.faceProfile.get(10)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(10)).pointY);
                        mutableStateRef.setValue(kotlin.collections.CollectionsKt.plus((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.CollectionsKt.listOf(new Offset[] { new Offset(midFrom),
                                        new Offset(midTo) }), androidx.compose.ui.graphics.ColorKt
                                                .Color(4294944000L), "中脸",
                                        new Offset(androidx.compose.ui.geometry.OffsetKt.Offset(Offset.getX(midFrom), Offset.getY(midFrom) - 20)))));
                    }
                }
                ((androidx.compose.runtime.MutableState) this.phoneState).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            default:
                // Without agreement only a toast is shown and verifyCode is not called. Code
                // and phone are passed exactly as the states hold them.
                if (!((Boolean) this.agreedState.getValue()).booleanValue()) {
                    ((LoginViewModel) this.owner).showToast("请先同意用户协议");
                } else {
                    ((LoginViewModel) this.owner).verifyCode((String) this.codeState.getValue(),
                            (String) ((androidx.compose.runtime.MutableState) this.phoneState).getValue());
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Login mode: owner is the LoginViewModel, agreedState holds the agreement flag, and
     * phoneState holds the phone.
     */
    public ActionCallback(LoginViewModel viewModel, androidx.compose.runtime.MutableState mutableStateRef, androidx.compose.runtime.MutableState mutableStateRef2,
            androidx.compose.runtime.MutableState mutableStateRef3) {
        this.mode = 2;
        this.owner = viewModel;
        this.agreedState = mutableStateRef;
        this.codeState = mutableStateRef2;
        this.phoneState = mutableStateRef3;
    }

    /**
     * Report mode: phoneState holds the Context, and agreedState holds the state passed in as
     * reportTextState.
     */
    public ActionCallback(kotlinx.coroutines.internal.ContextScope scope, Context context,
            androidx.compose.runtime.MutableState reportTextState, androidx.compose.runtime.MutableState mutableStateRef) {
        this.mode = 0;
        this.owner = scope;
        this.phoneState = context;
        this.agreedState = reportTextState;
        this.codeState = mutableStateRef;
    }
}
