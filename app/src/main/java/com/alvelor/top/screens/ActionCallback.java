package com.alvelor.top.screens;

import android.content.Context;

import com.alvelor.top.LoginViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

import functions.Function0Ref;
import geometry.PackedOffset;

/**
 * One click handler serving three screens. The constructor used fixes mode, and owner and
 * passwordState change type with it.
 */
public final class ActionCallback implements Function0Ref {
    // 0: launch the report coroutine, 1: build the face measurement lines, 2: submit the login form
    public final int mode;
    public final androidx.compose.runtime.V_2 agreedState;
    public final androidx.compose.runtime.V_2 usernameState;
    public final Object owner;
    public final Object passwordState;

    public ActionCallback(androidx.compose.runtime.V_2 mutableStateRef, androidx.compose.runtime.V_2 mutableStateRef2,
            androidx.compose.runtime.V_2 mutableStateRef3, androidx.compose.runtime.V_2 mutableStateRef4) {
        // Measurement mode: owner is the list state that holds the lines, and passwordState is the
        // flag set to true at the end.
        this.mode = 1;
        this.agreedState = mutableStateRef;
        this.usernameState = mutableStateRef2;
        this.owner = mutableStateRef3;
        this.passwordState = mutableStateRef4;
    }

    @Override
    public final Object invoke() {
        // Mode 2 is handled by default, so any mode other than 0 or 1 submits the login form.
        switch (this.mode) {
            case 0:
                // In this mode owner must be the scope and passwordState the Context, as the third
                // constructor sets them.
                kotlinx.coroutines.A_2.y((kotlinx.coroutines.internal.d) this.owner, null, null,
                        new ProfileScreenKt$ReportScreen$3$1$2$1$1((Context) this.passwordState,
                                this.agreedState,
                                this.usernameState, null),
                        3);
                return kotlin.r.a;
            case 1:
                // agreedState is set to false before the rebuild. passwordState is set to true
                // afterwards even when there is no response or no message.
                this.agreedState.setValue(Boolean.FALSE);
                FaceDataResponse bean = (FaceDataResponse) this.usernameState.getValue();
                if (bean != null) {
                    FaceDataMessage dataMessage = bean.message;
                    if (dataMessage != null) {
                        EmptyList emptyList = EmptyList.e;
                        // The list is emptied before lines are added, so repeated calls never
                        // stack old lines.
                        androidx.compose.runtime.V_2 mutableStateRef = (androidx.compose.runtime.V_2) this.owner;
                        mutableStateRef.setValue(emptyList);
                        FaceLandmark faceLandmark = dataMessage.landmark;
                        // faceProfile must hold at least 21 points, because index 20 is read. The
                        // index pairs 0/20, 1/19 and 5/15 each sum to 20.
                        long a3 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(0)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(0)).pointY);
                        long a4 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(20)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(20)).pointY);
                        // Each line is appended by reading the current list and writing back the
                        // result of O, for four writes in all. The label sits at x - 25, y + 5
                        // from the first point, so (100, 200) gives (75, 205).
                        mutableStateRef.setValue(kotlin.collections.o_2.O((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.p.i(new PackedOffset[] { new PackedOffset(a3),
                                        new PackedOffset(a4) }), androidx.compose.ui.graphics.w_2.g, "脸宽",
                                        new PackedOffset(IoUtils.OffsetPacker.pack(PackedOffset.getX(a3) - 25, PackedOffset.getY(a3) + 5)))));
                        long a5 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(1)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(1)).pointY);
                        long a6 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(19)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(19)).pointY);
                        mutableStateRef.setValue(kotlin.collections.o_2.O((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.p.i(new PackedOffset[] { new PackedOffset(a5),
                                        new PackedOffset(a6) }), androidx.compose.ui.graphics.w_2.h_2, "颧骨",
                                        new PackedOffset(IoUtils.OffsetPacker.pack(PackedOffset.getX(a5) - 25, PackedOffset.getY(a5) + 5)))));
                        long a7 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(5)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(5)).pointY);
                        long a8 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(15)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(15)).pointY);
                        mutableStateRef.setValue(kotlin.collections.o_2.O((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.p.i(new PackedOffset[] { new PackedOffset(a7),
                                        new PackedOffset(a8) }), androidx.compose.ui.graphics.w_2.i, "下颌",
                                        new PackedOffset(IoUtils.OffsetPacker.pack(PackedOffset.getX(a7) - 25, PackedOffset.getY(a7) + 5)))));
                        // topMid must be non-null. This line runs from topMid to profile point 10,
                        // and its label sits at y - 20, so y 80 gives 60.
                        FacePoint facePoint = faceLandmark.topMid;
                        long a9 = IoUtils.OffsetPacker.pack((float) facePoint.pointX, (float) facePoint.pointY);
                        long a12 = IoUtils.OffsetPacker.pack((float) ((FacePoint) faceLandmark.faceProfile.get(10)).pointX,
                                (float) ((FacePoint) faceLandmark.faceProfile.get(10)).pointY);
                        mutableStateRef.setValue(kotlin.collections.o_2.O((List) mutableStateRef.getValue(),
                                new DrawingLine(kotlin.collections.p.i(new PackedOffset[] { new PackedOffset(a9),
                                        new PackedOffset(a12) }), androidx.compose.ui.graphics.F_2
                                                .e(4294944000L), "中脸",
                                        new PackedOffset(IoUtils.OffsetPacker.pack(PackedOffset.getX(a9), PackedOffset.getY(a9) - 20)))));
                    }
                }
                ((androidx.compose.runtime.V_2) this.passwordState).setValue(Boolean.TRUE);
                return kotlin.r.a;
            default:
                // Without agreement only a toast is shown and verifyCode is not called. Username
                // and password are passed exactly as the states hold them.
                if (!((Boolean) this.agreedState.getValue()).booleanValue()) {
                    ((LoginViewModel) this.owner).showToast("请先同意用户协议");
                } else {
                    ((LoginViewModel) this.owner).verifyCode((String) this.usernameState.getValue(),
                            (String) ((androidx.compose.runtime.V_2) this.passwordState).getValue());
                }
                return kotlin.r.a;
        }
    }

    /**
     * Login mode: owner is the LoginViewModel, agreedState holds the agreement flag, and
     * passwordState holds the password.
     */
    public ActionCallback(LoginViewModel viewModel, androidx.compose.runtime.V_2 mutableStateRef, androidx.compose.runtime.V_2 mutableStateRef2,
            androidx.compose.runtime.V_2 mutableStateRef3) {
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
    public ActionCallback(kotlinx.coroutines.internal.d scope, Context context,
            androidx.compose.runtime.V_2 mutableIntState, androidx.compose.runtime.V_2 mutableStateRef) {
        this.mode = 0;
        this.owner = scope;
        this.passwordState = context;
        this.agreedState = mutableIntState;
        this.usernameState = mutableStateRef;
    }
}
